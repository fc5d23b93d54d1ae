/*
 * A FrameLayout showing a game's short preview video with a cover image, a play button, a rank
 * badge and a test-info line, all fetched by game code. The caller sets the game code (and the
 * activity) and then calls loadVideo. That fetches the first video, shows its cover and fills
 * mVideo, and also starts rank and test-info requests chosen by app channel. Tapping play fetches
 * the stream qualities, hides the cover controls and prepares the player. On mobile data with the
 * warning enabled, a confirm dialog must be accepted before playback starts. Pending requests are
 * cancelled on detach.
 */
package com.telnovel.game.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.NewGameRankBean;
import com.telnovel.game.mvp.model.NewGameVideoM3u8;
import com.telnovel.game.mvp.model.NineNineRankBean;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.GameInfoLoader;
import com.telnovel.game.mvp.presenter.NewGameRankPresenter;
import com.telnovel.game.mvp.presenter.NewGameVideoM3u8Presenter;
import com.telnovel.game.mvp.presenter.NewGameVideoRequest;
import com.telnovel.game.mvp.presenter.NineNineRankLoader;
import com.telnovel.game.ui.customview.media.core.BaseVideoView;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoMediaControllerAbs;
import com.telnovel.game.ui.customview.media.gamevideo.GameVideoView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.NetworkUtils;
import com.telnovel.game.util.PreferenceUtils;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

public class GameShortVideoView extends FrameLayout {
    /**
     * Package-private so the generated ViewBinder can assign these fields directly.
     */
    @Bind(R.id.video_view) GameVideoView mGameShortVideoView;
    @Bind(R.id.video_cover_view) ImageView mGameVideoCoverView;
    @Bind(R.id.video_play_view) ImageView mGameVideoPlay;
    @Bind(R.id.rl_short_video_bottom) RelativeLayout mBottomLayout;
    @Bind(R.id.rl_game_rank) RelativeLayout mGameRankLayout;
    @Bind(R.id.tv_rank_num) TextView mRankNum;
    @Bind(R.id.tv_test_info) TextView mTestInfo;
    @Bind(R.id.tv_rank_name) TextView mRankName;
    @Bind(R.id.img_cover_view) View mImgCoverView;

    /**
     * Each view owns one instance of every loader, so onDetachedFromWindow can cancel each of
     * them.
     */
    NewGameVideoRequest mNewGameVideoRequest = new NewGameVideoRequest();
    NewGameVideoM3u8Presenter mVideoM3u8Presenter = new NewGameVideoM3u8Presenter();
    NineNineRankLoader mNineNineRankPresenter = new NineNineRankLoader();
    NewGameRankPresenter mNewGameRankPresenter = new NewGameRankPresenter();
    GameInfoLoader mShouyouGameInfoPresenter = new GameInfoLoader();

    /**
     * Used for inflation, image loading, the preference key and the dialog; setContext can replace
     * it after inflation.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Created and filled in showVideo, completed with stream data in loadM3u8, then handed to the
     * player.
     */
    private Video mVideo;
    /**
     * Zero means unset: loadVideo sends no request and never invokes its callback in that case.
     */
    private long mGameCode;


    public GameShortVideoView(Context context) {
        this(context, null);
    }


    public GameShortVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The other two constructors delegate here, so inflation and binding happen exactly once per
     * instance.
     */
    public GameShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Because a non-null root is passed, inflate attaches the layout to this view and returns
        // this view, so the params below size this FrameLayout: full width, height of its content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.game_short_video_view, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ButterKnife.bind(this, view);
    }

    /**
     * Precondition: setGameCode with a non-zero code. The callback reports only the video outcome;
     * rank and test info update their own views independently.
     */
    public void loadVideo(final VideoLoadCallback callback) {
        if (mGameCode != 0) {
            mNewGameVideoRequest.loadNewGameVideo(new DataCallback<NewGameBean.NewGameVideo>() {
                @Override
                @Nullable
                public void onSuccess(List<NewGameBean.NewGameVideo> newGameVideos) {
                    // Only the first video is used; a null or empty list hides the whole view, the
                    // same as a failed request.
                    if (newGameVideos != null && newGameVideos.size() > 0) {
                        showVideo(newGameVideos.get(0));
                        GameShortVideoView.this.setVisibility(VISIBLE);
                        callback.onResult(true);
                    } else {
                        GameShortVideoView.this.setVisibility(GONE);
                        callback.onResult(false);
                    }
                }


                // Cached data is ignored, so the view changes only on network results.
                @Override
                public void onCache(long currentTime, List<NewGameBean.NewGameVideo> data) {
                }


                @Override
                public void onFail(int code, String msg) {
                    GameShortVideoView.this.setVisibility(GONE);
                    callback.onResult(false);
                }
            }, mGameCode, false);

            // These requests are sent right after the video request without waiting for it. The
            // DUANYOU channel gets rank and test info from one request; every other channel makes
            // two separate requests.
            if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
                loadNewGameRank();
            } else { // 手游
                loadNineNineRank();
                loadShouyouTestInfo();
            }
        }

    }


    // 9-9
    private void loadNineNineRank() {
        // The rank badge is shown only when the list is non-empty and is hidden on failure.
        mNineNineRankPresenter.loadNineNineRank(new DataCallback<NineNineRankBean>() {
            @Override
            @Nullable
            public void onSuccess(List<NineNineRankBean> nineNineRankList) {
                if (nineNineRankList != null && nineNineRankList.size() > 0) {
                    // game_sort is parsed to an int and back, so "07" shows as "7"; a non-numeric
                    // value throws NumberFormatException inside this callback.
                    mRankNum.setText("" + Integer.parseInt(nineNineRankList.get(0).getGame_sort()));
                    mGameRankLayout.setVisibility(VISIBLE);
                } else {
                    mGameRankLayout.setVisibility(GONE);
                }
            }


            @Override
            public void onCache(long currentTime, List<NineNineRankBean> data) {
            }


            @Override
            public void onFail(int code, String msg) {
                mGameRankLayout.setVisibility(GONE);
            }
        }, mGameCode, false);
    }


    // 手游测试信息
    private void loadShouyouTestInfo() {
        mShouyouGameInfoPresenter.loadGameInfoPage(new DataCallback<ShouyouGameInfoBean>() {
            @Override
            @Nullable
            public void onSuccess(List<ShouyouGameInfoBean> shouyouGameInfoBeen) {
                if (shouyouGameInfoBeen != null && shouyouGameInfoBeen.size() > 0) {
                    // Only the first info bean and its first test entry are used.
                    ArrayList<ShouyouGameInfoBean.TestListBean> testList = (ArrayList<ShouyouGameInfoBean.TestListBean>) shouyouGameInfoBeen.get(0).getTestList();
                    if (testList != null && testList.size() > 0) {
                        mTestInfo.setVisibility(VISIBLE);
                        // Test time is in seconds and is multiplied to milliseconds for formatDate
                        // (1500 becomes 1500000). The formatted date and the test name are joined
                        // with no separator.
                        mTestInfo.setText(CommonUtils.formatDate(Long.parseLong(testList.get(0).getTestTime()) * 1000) + testList.get(0).getTestName());
                    } else {
                        mTestInfo.setVisibility(GONE);
                    }
                } else {
                    mTestInfo.setVisibility(GONE);
                }
            }


            @Override
            public void onCache(long currentTime, List<ShouyouGameInfoBean> data) {
            }


            @Override
            public void onFail(int code, String msg) {
                mTestInfo.setVisibility(GONE);
            }
        }, mGameCode, false);
    }


    private void loadNewGameRank() {
        // This single request fills the rank number, the test info and the rank label.
        mNewGameRankPresenter.loadRank(new DataCallback<NewGameRankBean>() {
            @Override
            @Nullable
            public void onSuccess(List<NewGameRankBean> newGameRankList) {
                if (newGameRankList != null && newGameRankList.size() > 0) {
                    mRankNum.setText("" + newGameRankList.get(0).getPosition());
                    // Test date and test type are concatenated directly. The line is made visible
                    // only when the result is non-empty; this branch never hides it.
                    mTestInfo.setText(newGameRankList.get(0).getTestDate() + newGameRankList.get(0).getTestType());
                    if (!TextUtils.isEmpty(mTestInfo.getText().toString())) {
                        mTestInfo.setVisibility(VISIBLE);
                    }
                    // The layout is shown first and then hidden again when the rank type is
                    // neither NEW nor HOT.
                    mGameRankLayout.setVisibility(VISIBLE);
                    if (newGameRankList.get(0).getRankType().equals("NEW")) {
                        mRankName.setText("新游期待榜");
                    } else if (newGameRankList.get(0).getRankType().equals("HOT")) {
                        mRankName.setText("热门榜");
                    } else {
                        mGameRankLayout.setVisibility(GONE);
                    }
                } else {
                    mGameRankLayout.setVisibility(GONE);
                }
            }


            @Override
            public void onCache(long currentTime, List<NewGameRankBean> data) {
            }


            @Override
            public void onFail(int code, String msg) {
                mGameRankLayout.setVisibility(GONE);
            }
        }, mGameCode, false);

    }


    /**
     * Builds the Video that play and the player use; the cover shows the resized thumbnail URL.
     */
    private void showVideo(NewGameBean.NewGameVideo newGameVideo) {
        ImageUtils.display(mContext, mGameVideoCoverView, ImageUtils.resizeUrl(newGameVideo.getThumb()));

        // mVideo is reused across loads, and every field set here is overwritten.
        if (mVideo == null) {
            mVideo = new Video();
        }
        // The vid string is parsed to a long here and turned back into a string when the streams
        // are requested.
        mVideo.setId(Long.parseLong(newGameVideo.getVid()));
        mVideo.setTitle(newGameVideo.getTitle());
        mVideo.setPicUrl(newGameVideo.getThumb());
        mVideo.setVideoUrl(newGameVideo.getUrl());
        mVideo.setAddTime(newGameVideo.getAddTime());

        // The play button gets its listener only after a video has arrived, so tapping it earlier
        // does nothing.
        mGameVideoPlay.setOnClickListener(ShortVideoClickListener.create(GameShortVideoView.this));
    }


    /**
     * Called through ShortVideoClickListener. It logs an analytics event that depends on the
     * channel, then requests streams only when a network is connected.
     */
    void onPlayClick(View view) {
        if (MainApplication.getChannel() == MainApplication.ChannelType.DUANYOU) {
            AnalyticsUtils.onEvent("详情页端游游戏顶部视频");
        } else {
            AnalyticsUtils.onEvent("详情页手游游戏顶部视频");
        }

        if (ScreenUtils.isNetworkConnected()) {
            loadM3u8(String.valueOf(mVideo.getId()));
        } else {
            ToastUtils.showToast(R.string.no_net);
        }
    }


    /**
     * The first result supplies the game code, duration, content and quality list needed before
     * the player can load.
     */
    private void loadM3u8(String vid) {
        mVideoM3u8Presenter.loadVideo(new DataCallback<NewGameVideoM3u8>() {
            @Override
            @Nullable
            public void onSuccess(List<NewGameVideoM3u8> newGameVideoM3u8s) {
                if (newGameVideoM3u8s != null && newGameVideoM3u8s.size() > 0) {
                    // sub_class is parsed as an int game code.
                    mVideo.setGameCode(Integer.parseInt((newGameVideoM3u8s.get(0).getSub_class())));
                    mVideo.setDuration(newGameVideoM3u8s.get(0).getDuration());
                    mVideo.setContent(newGameVideoM3u8s.get(0).getTitle());
                    mVideo.setM3u8List((ArrayList) newGameVideoM3u8s.get(0).getQuality_list());

                    // 隐藏封面和按钮
                    mGameVideoCoverView.setVisibility(GONE);
                    // The cover, play button and bottom bar are hidden so the player underneath is
                    // visible.
                    mImgCoverView.setVisibility(GONE);
                    mGameVideoPlay.setVisibility(GONE);
                    mBottomLayout.setVisibility(GONE);

                    // Must run after the quality list is set, because preparePlayer hands mVideo
                    // to the player.
                    preparePlayer();
                } else {
                    // An empty result hides the whole view without a toast; a failed request shows
                    // a toast first.
                    GameShortVideoView.this.setVisibility(GONE);
                }
            }


            @Override
            public void onCache(long currentTime, List<NewGameVideoM3u8> data) {
            }


            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(R.string.no_video_source);
                GameShortVideoView.this.setVisibility(GONE);
            }
        }, vid, false);
    }


    /**
     * Loads mVideo starting at position 0. mActivity is whatever setActivity last stored and is
     * null if it was never called.
     */
    private void preparePlayer() {
        mGameShortVideoView.loadVideo(mVideo, 0, false);
        mGameShortVideoView.setActivity(mActivity);
        ((GameVideoMediaControllerAbs) mGameShortVideoView.getMediaController()).getDisplayModeView().setVisibility(GONE);
        // The display-mode control (hidden just above), ad zoom and favourite controls are hidden;
        // all ad callbacks below are ignored.
        mGameShortVideoView.setAdZoomVisible(false);
        mGameShortVideoView.setFavVisible(false);
        mGameShortVideoView.setVideoADListener(new BaseVideoView.VideoAdListener() {
            @Override
            public void onStartAdStart() {
            }

            @Override
            public void onPauseAdShown() {
            }

            @Override
            public void onStartAdEvent() {
            }

            @Override
            public void onPauseAdEvent() {
            }
        });
        // With the warning preference on and no Wi-Fi, playback waits for the dialog; otherwise it
        // starts immediately with the network tip off.
        if (shouldWarnOnMobileData() && !NetworkUtils.isWifi(XGPushManager.getApplicationContext())) {
            mGameShortVideoView.setShowNetworkTips(true);
            showTrafficDialog();
        } else {
            mGameShortVideoView.setShowNetworkTips(false);
            mGameShortVideoView.start();
        }
    }


    // 弹出流量对话框
    private void showTrafficDialog() {
        // Confirm routes to onTrafficConfirm through ShortVideoDialogListener; cancel goes to the
        // shared ShortVideoDismissListener and does not start playback.
        DialogUtils.showConfirmDialog(mContext, null, "亲，确认要使用流量看视频吗？", "确认", ShortVideoDialogListener.create(GameShortVideoView.this),
                "取消", ShortVideoDismissListener.getInstance());
    }


    /**
     * Logs the confirm choice, clears the network tip and starts the player prepared in
     * preparePlayer.
     */
    void onTrafficConfirm(DialogInterface dialog, int which) {
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/确认");
        mGameShortVideoView.setShowNetworkTips(false);
        mGameShortVideoView.start();
    }


    /**
     * Static because it reads no view state; it only logs the cancel choice.
     */
    static void onTrafficCancel(DialogInterface dialog, int which) {
        AnalyticsUtils.onEventWithValue("各种提示点击", "具体提示", "亲，确认要使用流量看视频吗/取消");
    }


    /**
     * The key comes from a string resource, and the result is true when the preference has never
     * been set.
     */
    private boolean shouldWarnOnMobileData() {
        return PreferenceUtils.getDefaultPreferences().getBoolean(mContext.getString(R.string.key_netwaring_name), true);
    }


    /**
     * Affects only later uses of the context; inflation has already used the constructor's
     * context.
     */
    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * Call this before play, because preparePlayer passes the stored activity to the player.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }


    /**
     * Call this before loadVideo; every request in this class is keyed by this code.
     */
    public void setGameCode(long gameCode) {
        mGameCode = gameCode;
    }


    /**
     * Pending requests are cancelled so their callbacks do not touch the detached view. The
     * game-info loader is in this list too.
     */
    @Override
    protected void onDetachedFromWindow() {
        mNewGameVideoRequest.cancel();
        mVideoM3u8Presenter.cancel();
        mNineNineRankPresenter.cancel();
        mNewGameRankPresenter.cancel();
        mShouyouGameInfoPresenter.cancel();
        super.onDetachedFromWindow();
    }


    /**
     * onResult is true only when at least one video came back.
     */
    public interface VideoLoadCallback {
        void onResult(boolean succeed);
    }
}
