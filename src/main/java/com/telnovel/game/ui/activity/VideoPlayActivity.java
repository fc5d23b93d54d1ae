/*
 * Plays a single video and its surrounding detail page: the video is resolved from the launching
 * intent, then played, and related videos and comments are attached below it. applyIntent picks
 * one of three routes. A full Video object in the intent plays directly. An id-only intent fetches
 * the video first. A new-game flag fetches quality and metadata first. All three routes end in
 * playVideo. playVideo wires the player's button, orientation and ad callbacks, and may hold
 * playback behind a mobile-data confirmation. Favorites, downloads, sharing, play records and a
 * left-swipe to the comment list all act on the shared video field, so it must be set before any
 * of them run.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.FeatureFlags;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.bean.VideoBean;
import com.telnovel.game.download.DownloadManager;
import com.telnovel.game.download.M3u8DownloadHelper;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.manager.VideoCache;
import com.telnovel.game.manager.VideoDownloadStore;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.M3u8;
import com.telnovel.game.mvp.model.NewGameVideoM3u8;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.model.VideoDownloadTask;
import com.telnovel.game.mvp.model.goodye.GoodYeParent;
import com.telnovel.game.mvp.presenter.GoodYePresenter;
import com.telnovel.game.mvp.presenter.NewGameVideoM3u8Presenter;
import com.telnovel.game.mvp.presenter.VideoByTypePresenter;
import com.telnovel.game.ui.base.StateActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.RelatedVideoView;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoMediaControllerAbs;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.FavoriteRequests;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends StateActivity {
    /**
     * Cleared when a favorite toggle starts and set back only by the add or remove result
     * callbacks, so taps made in between send no further requests.
     */
    private boolean favoriteIdle = true;
    private GestureDetector gestureDetector;
    private Video video;
    private ArrayList<Video> videoList;
    @Bind(R.id.video_view)
    GameVideoView mVideoView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.btn_comment_count)
    TextView mCommentCount;
    @Bind(R.id.ll_video)
    LinearLayout mRelatedVideoLayout;
    @Bind(R.id.ll_comment)
    LinearLayout mCommentLayout;
    private RelatedVideoView relatedVideoView;
    private CommentView commentView;
    /**
     * Key handed to CommentView, built as the video id plus a fixed suffix in applyIntent.
     */
    private String commentKey;
    // 最小滑动距离及最小滑动速度
    private final int minSwipeDistance = 100;
    /**
     * Thresholds for the horizontal fling; the distance is compared with raw touch pixels and the
     * velocity with GestureDetector's pixels per second.
     */
    private final int minSwipeVelocity = 160;

    VideoByTypePresenter videoPresenter = new VideoByTypePresenter();
    NewGameVideoM3u8Presenter newGameVideoPresenter = new NewGameVideoM3u8Presenter();
    GoodYePresenter goodYePresenter = new GoodYePresenter();
    /**
     * When false, playVideo skips the title click analytics event; read from the VIDEO_OTHERS
     * extra, default true.
     */
    private boolean showOtherVideos = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Zeroes the controller's duration and resets its state before the new intent is applied,
        // so the old video's progress does not carry over.
        if (mVideoView != null) {
            ((GameVideoMediaControllerAbs) mVideoView.getMediaController()).setDuration(0);
            ((GameVideoMediaControllerAbs) mVideoView.getMediaController()).stopProgressUpdate();
        }
        // Kept as the current intent, which the error-page retry and playVideo read again.
        setIntent(intent);
        applyIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle("");
    }

    /**
     * Shared by onCreate, onNewIntent and the error-page retry, so it must leave the page ready to
     * rebuild from scratch each time.
     */
    private void applyIntent(Intent intent) {
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            mTitle.setTextColor(Color.BLACK);
            mCommentCount.setBackgroundResource(R.drawable.btn_dy_comment_count);
            mCommentCount.setTextColor(Color.BLACK);
        } else {
            mTitle.setTextColor(Color.WHITE);
            mCommentCount.setBackgroundResource(R.drawable.btn_comment_count);
            mCommentCount.setTextColor(Color.WHITE);
        }
        // Emptying both containers lets initRelatedVideos and initComments, whose only check is an
        // empty layout, create fresh views for the new video.
        mRelatedVideoLayout.removeAllViews();
        mCommentLayout.removeAllViews();

        video = (Video) intent.getSerializableExtra("VIDEO");
        videoList = (ArrayList<Video>) intent.getSerializableExtra("VIDEO_LIST");
        showOtherVideos = intent.getBooleanExtra("VIDEO_OTHERS", true);
        // 如果只有ID，要去网络获取视频信息
        if (video == null) {
            // Only an id came in; it defaults to 0 when absent, and the video is fetched before
            // anything plays.
            long videoId = intent.getLongExtra("VIDEO_ID", 0);
            String uri = intent.getStringExtra("VIDEO_SOURCE_URI");
            // For example, a VIDEO_ID of 123 gives the key "123_V_90008"; the object path below
            // builds the same form from video.getId().
            commentKey = videoId + "_V_90008";
            loadVideoById(videoId, uri);
        } else {
            commentKey = video.getId() + "_V_90008";
            // New-game videos need their title, picture and quality list fetched before playback,
            // so playVideo is deferred to that callback.
            if (intent.getBooleanExtra("VIDEO_NEW_GAME", false)) {
                loadNewGameVideo(String.valueOf(video.getId()));
            } else {
                playVideo();
            }
        }

        // The related container is hidden rather than skipped, so initRelatedVideos still adds its
        // view.
        if (!FeatureFlags.videoRelatedTitle)
            mRelatedVideoLayout.setVisibility(View.GONE);

        // Rebuilt on every applyIntent; dispatchTouchEvent relies on it being non-null.
        initGestureDetector();
    }

    /**
     * Fills the existing video from the first result and then plays it; an empty result shows the
     * error page instead.
     */
    private void loadNewGameVideo(String id) {
        newGameVideoPresenter.loadVideo(new DataCallback<NewGameVideoM3u8>() {
            @Nullable
            @Override
            public void onSuccess(List<NewGameVideoM3u8> data) {
                if (data != null && data.size() > 0) {
                    video.setTitle(data.get(0).getTitle());
                    video.setPicUrl(data.get(0).getPic_small());
                    // sub_class arrives as text and must parse as an integer, or parseInt throws
                    // NumberFormatException.
                    video.setGameCode(Integer.parseInt(data.get(0).getSub_class()));
                    video.setDuration(data.get(0).getDuration());
                    video.setContent(data.get(0).getTitle());
                    // The raw-typed cast hands the quality list over as the video's m3u8 list,
                    // which the player uses for its source choices.
                    video.setM3u8List((ArrayList) data.get(0).getQuality_list());
                    playVideo();
                } else {
                    showError();
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<NewGameVideoM3u8> data) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On failure a toast is shown and the page leaves its loading state, but nothing
                // is played.
                ToastUtils.showToast(R.string.no_video_source);
                showContent();
            }
        }, id, false);
    }

    /**
     * Replaces the video field with the first fetched item and keeps the source uri from the
     * intent on it, since sharing and downloads read it later.
     */
    private void loadVideoById(long videoId, String uri) {
        videoPresenter.loadVideoByType(new DataCallback<Video>() {
            @Nullable
            @Override
            public void onSuccess(List<Video> data) {
                video = data.get(0);
                if (video != null) {
                    video.setUri(uri);
                    playVideo();
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<Video> data) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
                showContent();
            }
        }, uri, String.valueOf(videoId), false);
    }

    private void playVideo() {
        // Leaves the loading or error state before the player is set up.
        showEmpty();

        if (showOtherVideos)
            AnalyticsUtils.onEventWithValue("内容点击不可分辨视频", "具体标题", video.getTitle());

        // The third argument tells the player whether a following video exists in videoList, which
        // decides whether a next action is offered.
        mVideoView.loadVideo(video, 0, getNextVideo() != null);
        mVideoView.setActivity(this);
        mVideoView.setAdEnabled(FeatureFlags.videoAd);
        boolean isLocal = getIntent().getBooleanExtra("video_local", false);
        // Ads stay disabled for a video marked video_local in the intent, whatever
        // FeatureFlags.videoAd says.
        mVideoView.setAdEnabled(isLocal ? false : FeatureFlags.videoAd);
        mVideoView.resetControllers();
        // The favorite state is checked only for a logged-in user; otherwise the player keeps its
        // default until a login completes.
        if (UserManager.getInstance().hasUser()) {
            loadFavoriteStatus(false);
        }
        // Player button callbacks route into download, favorite and next-video handling.
        mVideoView.setOnButtonClickListener(new GameVideoView.OnButtonClickListener() {
            @Override
            public void onUrlSelected(M3u8 m3u8) {
                AnalyticsUtils.onEvent("详情页视频下载");
                startDownload(m3u8);
            }

            @Override
            public void onFavClick() {
                AnalyticsUtils.onEvent("详情页视频收藏");
                if (UserManager.getInstance().hasUser()) {
                    addFavorite();
                } else {
                    loginThenFavorite();
                }
            }

            @Override
            public void onNextRequested() {
                // The current video's record is saved before a new VideoPlayActivity is started
                // with the following video and the same list.
                savePlayRecord();
                Intent newIntent = new Intent(getBaseContext(), VideoPlayActivity.class);
                newIntent.putExtra("VIDEO", getNextVideo());
                newIntent.putExtra("VIDEO_LIST", videoList);
                startActivity(newIntent);
            }
        });
        mVideoView.setOnScreenOrientationChangeListener(new BaseVideoView.OrientationChangeListener() {
            @Override
            public void onLandscape() {
                // The toolbar is hidden in landscape and restored in portrait, and each change
                // starts a different analytics page.
                mToolbar.setVisibility(View.GONE);
                AnalyticsUtils.onPageStart("视频全屏页");
            }

            @Override
            public void onPortrait() {
                mToolbar.setVisibility(View.VISIBLE);
                AnalyticsUtils.onPageStart("视频详情页");
            }
        });
        // Each ad callback forwards a fixed event name to reportAdEvent.
        mVideoView.setVideoADListener(new BaseVideoView.VideoAdListener() {
            @Override
            public void onStartAdStart() {
                reportAdEvent("premovie");
            }

            @Override
            public void onPauseAdShown() {
                reportAdEvent("pausemovie");
            }

            @Override
            public void onStartAdEvent() {
                reportAdEvent("preADclick");
            }

            @Override
            public void onPauseAdEvent() {
                reportAdEvent("pauseADclick");
            }
        });
        // Playback is held only when the preference is on, the network is mobile and no finished
        // download exists; otherwise it starts at once with the tips off.
        if (isNetworkTipEnabled() && NetworkUtils.isMobile(this) && !isCached()) {
            mVideoView.setShowNetworkTips(true);
            showDataWarning();
        } else {
            mVideoView.setShowNetworkTips(false);
            mVideoView.start();
        }

        // Runs after playback setup; the related and comment views are created only if their
        // containers are empty.
        initRelatedVideos();
    }

    /**
     * Fetches ad tracking records and fires an HTTP GET for each record whose at field matches the
     * event; click events use the cc URL and display events use the sc URL.
     */
    private void reportAdEvent(final String eventName) {
        goodYePresenter.fetchGoodYe(new DataCallback<GoodYeParent>() {
            @Nullable
            @Override
            public void onSuccess(List<GoodYeParent> data) {
                if (data != null && data.size() > 0) {
                    for (GoodYeParent goodYeParent : data) {
                        // For example, the event "preADclick" with a record whose at contains
                        // "premovie" requests that record's cc URL. A record that does not match
                        // falls through to the plain contains check on the event name itself.
                        if (eventName.equals("preADclick") && goodYeParent.getGoodYe().getAt().contains("premovie")) {
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getCc());
                        } else if (eventName.equals("pauseADclick") && goodYeParent.getGoodYe().getAt().contains("pausemovie")) {
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getCc());
                        }else if (goodYeParent.getGoodYe().getAt().contains(eventName)){
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getSc());
                        }
                    }
                }
            }

            @Override
            public void onCache(long lastCacheTime, List<GoodYeParent> data) {
                // Cached data is handled exactly like fresh data, so a cache delivery fires the
                // same tracking requests.
                if (data != null && data.size() > 0) {
                    for (GoodYeParent goodYeParent : data) {
                        if (eventName.equals("preADclick") && goodYeParent.getGoodYe().getAt().contains("premovie")) {
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getCc());
                        } else if (eventName.equals("pauseADclick") && goodYeParent.getGoodYe().getAt().contains("pausemovie")) {
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getCc());
                        }else if (goodYeParent.getGoodYe().getAt().contains(eventName)){
                            AnalyticsUtils.httpGet(getApplicationContext(),goodYeParent.getGoodYe().getSc());
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    private void initRelatedVideos() {
        if (mRelatedVideoLayout.getChildCount() == 0) {
            // The related view is built from the video id, so video must be set before this runs.
            relatedVideoView = new RelatedVideoView(this, String.valueOf(video.getId()));
            mRelatedVideoLayout.addView(relatedVideoView);
        }
        initComments();
    }

    private void initComments() {
        if (mCommentLayout.getChildCount() == 0) {
            // mCommentCount is passed in so the comment view can update the count button itself.
            commentView = new CommentView(this, commentKey, mCommentCount);
            // Statistics labels are attached only when a video exists; the view is still added
            // when video is null.
            if (video != null) {
                commentView.setStatParams("详情页视频评论", "具体标题", video.getTitle());
                commentView.setMoreClickEvent("详情页视频评论");
            }
            mCommentLayout.addView(commentView);
        }
    }

    /**
     * Only a mostly horizontal leftward fling that starts in the lower half of the screen opens
     * the comment list, and only when the comment view has a non-zero topic id.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float deltaY = Math.abs(e2.getY() - e1.getY());
                float deltaX = Math.abs(e2.getX() - e1.getX());
                boolean handled = false;
                // For example, a fling from x=600 to x=400 with a 50-pixel vertical drift and a
                // velocity of -500 passes, because 200 > 100, 500 > 160 and 50 < 200.
                if (deltaX > minSwipeDistance && Math.abs(velocityX) > minSwipeVelocity && deltaY < deltaX) {
                    if (e1.getX() - e2.getX() > 0 && commentView != null && commentView.getTopicId() != 0) {// 向左滑动
                        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getApplicationContext());
                        int centerY = metrics.heightPixels / 2;
                        // On a screen 1920 pixels high the centre is 960, so a start at y=1200
                        // opens the list, while a start at y=500 returns false and leaves the
                        // event alone.
                        if (e1.getY() < centerY) {// 起点在屏幕上半区域
                            return false;
                        } else {
                            Intent intent = new Intent(VideoPlayActivity.this, CommentListActivity.class);
                            intent.putExtra("topic_id", commentView.getTopicId());
                            startActivity(intent);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A fling the detector handles is consumed here and never reaches the child views; every
        // other event is dispatched normally.
        if (gestureDetector.onTouchEvent(event))
            return true;
        else
            return super.dispatchTouchEvent(event);
    }

    @Override
    public void onErrorClick() {
        // 点击错误页重新加载页面
        showLoading();
        // Rerun with the activity's current intent after switching the page to its loading state.
        applyIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comments are reloaded on every resume, so comments posted from the list screen show up
        // when returning.
        if (commentView != null) {
            commentView.loadComments();
        }
        mVideoView.onActivityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停时保存播放记录
        savePlayRecord();
        // The play record is saved before the player is paused.
        mVideoView.onActivityPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released and the presenters released or cancelled before the base class
        // tears down, so late callbacks have no work to deliver.
        mVideoView.onActivityDestroyed();
        newGameVideoPresenter.cancel();
        videoPresenter.cancel();
        goodYePresenter.cancel();
        super.onDestroy();
    }

    @OnClick({ R.id.share_wechat, R.id.share_weibo, R.id.share_moment,
            R.id.share_QQ, R.id.share_QZone })
    public void onShareClick(View v) {
        // Each share button id maps to an integer share type passed to ShareHelper; an unmatched
        // id leaves it at 0. Nothing happens while no video is loaded.
        if (video != null) {
            int shareType = 0;
            switch (v.getId()) {
            case R.id.share_wechat:
                shareType = 2;
                break;
            case R.id.share_moment:
                shareType = 3;
                break;
            case R.id.share_weibo:
                shareType = 1;
                break;
            case R.id.share_QQ:
                shareType = 4;
                break;
            case R.id.share_QZone:
                shareType = 5;
                break;
            }
            ShareHelper.shareVideo(this, video.getTitle(), video.getVideoId(), video.getUri(),
                    video.getVideoUrl(), video.getPicUrl(), shareType);
            AnalyticsUtils.onEventWithValue("详情页视频分享", "具体标题", video.getTitle());
        }
    }

    /**
     * 获取下一个视频
     */
    private Video getNextVideo() {
        // Linear search for the current id; returns the element after it, or null when the list is
        // empty, the id is absent or it is the last one. For example, with ids [1, 2, 3], current
        // 2 gives 3 and current 3 gives null.
        if (videoList == null || videoList.size() < 1) {
            return null;
        }
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getId() == video.getId()) {
                if (i < videoList.size() - 1) {
                    return videoList.get(i + 1);
                }
            }
        }
        return null;
    }

    private void showDataWarning() {
        // The cancel listener only records analytics, so the player stays unstarted until the user
        // confirms.
        DialogUtils.showConfirmDialog(this, null,
                "亲，确认要使用流量看视频吗？", "确认",
                this::onDataWarningConfirm, "取消",
                (dialog, which) -> AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消"));
    }

    /**
     * The confirm path turns the network tips off before starting, so the player is not held
     * again.
     */
    void onDataWarningConfirm(DialogInterface dialog, int which) {
        // 点击确定，开始加载视频
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/确认");
        mVideoView.setShowNetworkTips(false);
        mVideoView.start();
    }

    /**
     * @return true表示开启流量播放提示
     */
    private boolean isNetworkTipEnabled() {
        SharedPreferences sp = PreferenceUtils.getDefaultPreferences();
        // The preference defaults to true, so the warning is on until the user turns it off.
        return sp.getBoolean(getString(R.string.key_netwaring_name), true);
    }

    /**
     * Requires a logged-in user; the result goes to onFavoriteResult, which adds the favorite when
     * asked to and the video is not already one.
     */
    private void loadFavoriteStatus(boolean addIfNotFavorite) {
        String accountId = UserManager.getInstance().getUser().getUid();
        FavoriteRequests
                .getInstance()
                .isVideoSubscribed(accountId, String.valueOf(video.getId()),
                        isFavorite -> onFavoriteResult(addIfNotFavorite, isFavorite));
    }

    /**
     * When not asked to add, the player's favorite flag is set to match the server answer.
     */
    void onFavoriteResult(boolean addIfNotFavorite, boolean isFavorite) {
        if (isFavorite) {
            mVideoView.setHasFav(true);
        } else if (addIfNotFavorite) {
            addFavorite();
        } else {
            mVideoView.setHasFav(false);
        }
    }

    /**
     * Works as a toggle: the server is queried again, and reportPlayback removes an existing
     * favorite or adds a new one.
     */
    private void addFavorite() {
        String accountId = UserManager.getInstance().getUser().getUid();
        if (favoriteIdle) { // 防止快速点击添加重复向服务器发消息
            favoriteIdle = false;
            FavoriteRequests.getInstance().isVideoSubscribed(accountId,
                    String.valueOf(video.getId()),
                    isFavorite -> reportPlayback(accountId, isFavorite));
        }
    }

    /**
     * The add path uploads the played time cast to int, with type 2 for the DUANYOU channel and 1
     * otherwise; either path ends in a result callback that clears favoriteIdle.
     */
    void reportPlayback(String accountId, boolean isFavorite) {
        if (isFavorite) {
            FavoriteRequests.getInstance().removeVideoFavorite(accountId,
                    String.valueOf(video.getId()),
                    ok -> onCancelFavoriteResult(ok));
        } else {
            long playTime = video.getPlayedTimes();
            int type = MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU ? 2 : 1;
            FavoriteRequests.uploadVideoRecord(accountId,
                    String.valueOf(video.getId()), video.getTitle(),
                    (int) playTime, video.getPicUrl(), type,
                    ok -> onAddFavoriteResult(ok));
        }
    }

    void onCancelFavoriteResult(boolean ok) {
        if (ok) {
            mVideoView.setHasFav(false);
            ToastUtils.showToast("取消收藏");
        }
        // Reset even when the request failed, so the user can try again.
        favoriteIdle = true;
    }

    void onAddFavoriteResult(boolean ok) {
        if (ok) {
            mVideoView.setHasFav(true);
            ToastUtils.showToast("收藏成功");
        }
        // Same reset as the cancel path; the favorite flag and toast change only when ok.
        favoriteIdle = true;
    }

    /**
     * After a successful login the user is stored before loadFavoriteStatus(true) runs, because
     * that method reads the uid from UserManager; a failure or cancel does nothing further.
     */
    private void loginThenFavorite() {
        LoginHelper.login(this, new LoginHelper.LoginCallback() {

            @Override
            public void onLoginSuccess(UserBean user) {
                ToastUtils.showToast("登录成功");
                UserManager.getInstance().setUser(user);
                loadFavoriteStatus(true);
            }

            @Override
            public void onLoginFail(String errorMsg) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public String statsPage() {
        // Page name reported to statistics for this screen.
        return "视频详情页";
    }

    /**
     * 保存播放记录
     */
    private void savePlayRecord() {
        // Copies the current video into a VideoBean and stores it in VideoCache; runs on pause and
        // before switching to the next video, and does nothing while video is null.
        if (video != null) {
            VideoBean bean = new VideoBean();
            bean.setId(video.getId());
            bean.setGameCode((long) video.getGameCode());
            bean.setTitle(video.getTitle());
            bean.setContent(video.getContent());
            bean.setDuration(video.getDuration());
            bean.setPlayedTimes(video.getPlayedTimes());
            bean.setPicUrl(video.getPicUrl());
            // The m3u8 list is flattened to a string before it is stored.
            bean.setM3u8List(M3u8.convert2String(video.getM3u8List()));
            bean.setGameName(video.getGameName());
            VideoCache.getInstance().save(bean);
        }
    }

    /**
     * A null quality is ignored. With no network a toast is shown, on Wi-Fi the download is queued
     * at once, and on other networks a confirmation is asked first.
     */
    private void startDownload(M3u8 m3u8) {
        if (m3u8 != null) {
            if (ScreenUtils.isNetworkConnected()) {
                if (NetworkUtils.isWifi(this)) {
                    enqueueDownload(m3u8);
                } else {
                    // The cancel button has no listener, so declining just closes the dialog.
                    DialogUtils.showConfirmDialog(this, "",
                            "是否要使用数据流量下载视频？", "确认",
                            (dialog, which) -> onDownloadConfirm(m3u8, dialog, which), "取消",
                            null);
                }
            } else {
                ToastUtils.showToast(R.string.no_net);
            }
        }
    }

    void onDownloadConfirm(M3u8 m3u8, DialogInterface dialog, int which) {
        enqueueDownload(m3u8);
    }

    private void enqueueDownload(M3u8 m3u8) {
        // Any stored task for this video id blocks a new one and shows the already-downloading
        // toast instead.
        if (!isDownloading()) {
            // An empty uri is replaced with a fixed path before the task is created, and the
            // change stays on the shared video object.
            if (TextUtils.isEmpty(video.getUri())) {
                video.setUri("/ops/video/");
            }
            VideoDownloadTask task = M3u8DownloadHelper.getInstance()
                    .createDownloadTask(video, m3u8);
            DownloadManager.getInstance().addTask(task);
            ToastUtils.showToast(R.string.video_download_start);
        } else {
            ToastUtils.showToast(R.string.video_download_loading);
        }
    }

    /**
     * Counts any stored download entry for the video id; isCached below accepts only finished
     * ones.
     */
    private boolean isDownloading() {
        return video != null
                && VideoDownloadStore.getInstance().findByVideoId(
                        String.valueOf(video.getId())) != null;
    }

    private boolean isCached() {
        return video != null
                && VideoDownloadStore.getInstance().findFinishedByVideoId(
                        String.valueOf(video.getId())) != null;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // For event code 10003, the player is paused and continuing is offered only while a mobile
        // network is available; cancelling leaves it paused.
        if (event.what == Event.GLOBAL_EVENT_NETWORK_CHANGE) {
            // 使用移动网络时暂停并询问是否继续观看
            if (NetworkUtils.isNetworkAvailable(this)
                    && NetworkUtils.isMobile(this)) {
                mVideoView.pause();
                DialogUtils.showConfirmDialog(this, "",
                        "是否要使用数据流量继续观看视频？", "确认",
                        this::onContinueConfirm, "取消",
                        null);
            }
        }
    }

    void onContinueConfirm(DialogInterface dialog, int which) {
        // Resumes the paused player from the mobile-data prompt.
        mVideoView.start();
    }
}
