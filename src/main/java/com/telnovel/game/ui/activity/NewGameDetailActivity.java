/*
 * Shows one game's detail page: a header with an image, a short video or a rank badge, a list of
 * sections filled by an adapter, a comment bar, and vote, zone-entry and share actions. The game
 * id comes from the launching intent and is passed to the requests. Loading has two stages.
 * loadData first fetches the game detail, and once showDetail has stored it, calls itself again so
 * the ParallelLoader built in createDataCallback starts the section requests. Adapter clicks come
 * back through the NewGameDetailListener methods, which open other screens or a web view and log
 * an analytics event, while the app bar offset switches the toolbar between light and dark styles.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telnovel.game.R;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;
import com.telnovel.game.mvp.model.Event;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.NewGameRankBean;
import com.telnovel.game.mvp.model.PicturesBean;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.GameDetailRequest;
import com.telnovel.game.mvp.presenter.GameGiftListRequest;
import com.telnovel.game.mvp.presenter.GameListRequest;
import com.telnovel.game.mvp.presenter.MessagePresenter;
import com.telnovel.game.mvp.presenter.NewGameAlbumPresenter;
import com.telnovel.game.mvp.presenter.NewGameRankPresenter;
import com.telnovel.game.mvp.presenter.NewGameVideoPresenter;
import com.telnovel.game.mvp.presenter.NewsListRequest;
import com.telnovel.game.ui.adapter.NewGameDetailAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.ui.customview.CommentView;
import com.telnovel.game.ui.customview.GameShortVideoView;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ShareHelper;
import com.telnovel.game.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class NewGameDetailActivity extends PageActivity<Object> implements AppBarLayout.OnOffsetChangedListener, NewGameDetailAdapter.NewGameDetailListener {
    /**
     * Read from the intent extra; it is 0 when the extra is absent.
     */
    private int gameId;
    /**
     * Replaced by the loaded detail's name in showDetail; until then it holds the intent extra,
     * which may be null.
     */
    private String gameName = "";
    /**
     * Set only when the detail has a non-empty zone url and stays "" otherwise; the share methods
     * turn "" into null.
     */
    private String entryUrl = "";
    private NewGameDetailAdapter detailAdapter;
    private CommentView commentView;
    /**
     * Null until the first detail result arrives; loadData uses it to choose between fetching the
     * detail and starting the section loads.
     */
    private NewGameBean.NewGameDetail gameDetail;
    /**
     * True while the toolbar uses the white title and back icon, so onOffsetChanged restyles only
     * when the state flips.
     */
    private boolean titleLight = true;

    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.newgame_detail_vote)
    TextView newgame_detail_vote;
    @Bind(R.id.newgame_detail_into_area)
    TextView newgame_detail_into_area;
    @Bind(R.id.btn_comment_count)
    TextView btn_comment_count;
    @Bind(R.id.newgame_detail_header_img)
    ImageView newgame_detail_header_img;
    @Bind(R.id.game_short_video_view)
    GameShortVideoView game_short_video_view;
    @Bind(R.id.newgame_detail_header_rank)
    RelativeLayout newgame_detail_header_rank;
    @Bind(R.id.tv_rank_name)
    TextView tv_rank_name;
    @Bind(R.id.tv_rank_num)
    TextView tv_rank_num;
    @Bind(R.id.tv_test_info)
    TextView tv_test_info;

    GameDetailRequest detailModel = new GameDetailRequest();
    NewGameAlbumPresenter albumModel = new NewGameAlbumPresenter();
    NewGameVideoPresenter newsModel = new NewGameVideoPresenter();
    NewsListRequest videoModel = new NewsListRequest();
    GameListRequest demoModel = new GameListRequest();
    MessagePresenter voteModel = new MessagePresenter();
    GameGiftListRequest relatedModel = new GameGiftListRequest();
    NewGameRankPresenter rankModel = new NewGameRankPresenter();

    /**
     * Shows the vote result as a toast: what 0 after a successful vote, what 1 when the failure
     * message contains JSONNull; other codes are ignored.
     */
    private Handler voteHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast("投票成功");
                    break;
                case 1:
                    ToastUtils.showToast("操作失败请重试");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newgame_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 在 super.onCreate 之前读取参数
        gameId = getIntent().getIntExtra("NEW_GAME_DETAIL_INTENT",0);
        gameName = getIntent().getStringExtra("NEW_GAME_GAME_NAME");
        super.onCreate(savedInstanceState);
        // Starts the comment button in the light style, to match titleLight being true.
        btn_comment_count.setBackgroundResource(R.drawable.btn_comment_count);
        btn_comment_count.setTextColor(0xFFFFFFFF);
        Window window = this.getWindow();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        app_bar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void loadData(int pageIndex, DataCallback callback, boolean isRefresh) {
        // Two-stage load. The first call finds gameDetail null and goes to loadDetail, whose
        // result handler calls back here with the same loader. The second call finds the detail
        // set and starts the section requests. The callback is cast to ParallelLoader, so it must
        // be the one createDataCallback returned.
        if (gameDetail != null) {
            // 已经加载好了，列表视图开始进行
            ParallelLoader parallel = (ParallelLoader) callback;
            parallel.start(isRefresh);
        } else {
            // 尚未加载好，先加载详情
            loadDetail(callback, isRefresh);
        }
    }

    @Override
    protected DataCallback<Object> createDataCallback() {
        // The base class's callback is wrapped, and the five section loaders below are registered
        // in this order; loadData starts them once the detail is in.
        DataCallback<Object> parallelCallback = super.createDataCallback();
        // 依次加入各区块的加载任务
        ParallelLoader parallel = new ParallelLoader(parallelCallback);
        parallel.addRequest(this::loadRelated);
        parallel.addRequest(this::loadAlbums);
        parallel.addRequest(this::loadDemos);
        parallel.addRequest(this::loadNews);
        parallel.addRequest(this::loadVideos);
        return parallel;
    }

    void loadRelated(DataCallback callback, boolean isRefresh) {
        // Passes false as the refresh flag whatever isRefresh is.
        relatedModel.loadGifts(callback, gameId, false);
    }
    void loadAlbums(DataCallback callback, boolean isRefresh) {
        albumModel.loadAlbums(callback, gameId, isRefresh);
    }
    void loadDemos(DataCallback callback, boolean isRefresh) {
        // Loads the default game list, the only section request here that does not take gameId.
        demoModel.loadDefaultGameList(callback, isRefresh);
    }
    void loadNews(DataCallback callback, boolean isRefresh){
        newsModel.loadVideoPage(callback, gameId, isRefresh);
    }
    void loadVideos(DataCallback callback, boolean isRefresh){
        videoModel.loadLatestNews(callback, gameId, isRefresh);
    }

    private void setupComments() {
        // The stats id is the game id followed by a fixed suffix; for example, gameId 42 gives
        // "42_info_90117".
        String statsId = gameId + "_info_90117";
        // CommentView is handed the comment count button, and the adapter receives the view, so
        // detailAdapter must already exist from createAdapter.
        commentView = new CommentView(this, statsId, btn_comment_count);
        commentView.setStatParams("详情页端游游戏评论", "具体游戏名", gameName);
        commentView.setMoreClickEvent("详情页端游游戏评论");
        detailAdapter.setCommentView(commentView);
    }

    /**
     * Fetches the game detail. Each result path that has data shows it, sets up comments and
     * re-enters loadData, which now starts the section loads.
     */
    private void loadDetail(DataCallback parallel, boolean isRefresh) {
        detailModel.loadGameDetail(new DataCallback<NewGameBean.NewGameDetail>() {
            @Override
            public void onSuccess(@Nullable List<NewGameBean.NewGameDetail> beans) {
                showDetail(beans.get(0));
                setupComments();
                loadData(1, parallel, isRefresh);
            }
            @Override
            public void onCache(long currentTime, @Nullable List<NewGameBean.NewGameDetail> beans) {
                // A cached detail is shown at once, and the sections start from it.
                if (beans != null && beans.size() != 0) {
                    showDetail(beans.get(0));
                    setupComments();
                    loadData(1, parallel, isRefresh);
                } else {
                    // With no cached detail, gameDetail is still null unless it was set earlier,
                    // so this routes back into loadDetail with isRefresh false.
                    loadData(1, parallel,  false);
                }
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure only the load status is handled; the section loads do not start.
                handleLoadStatus(errorCode);
            }
        }, gameId, isRefresh);
    }

    private void showDetail(NewGameBean.NewGameDetail detail) {
        // Stored first so that later calls to loadData and the share methods see the loaded
        // detail.
        gameDetail = detail;
        // 头部
        showHeader(detail);
        gameName = gameDetail.getGameName();
        detailAdapter.setDetail(gameDetail);
        // The zone entry button is shown only when the detail has a zone url.
        if (!TextUtils.isEmpty(gameDetail.getZqUrl())) {
            newgame_detail_into_area.setVisibility(View.VISIBLE);
            entryUrl = gameDetail.getZqUrl();
        } else {
            newgame_detail_into_area.setVisibility(View.GONE);
        }
        newgame_detail_vote.setVisibility(View.VISIBLE);
    }

    private void showHeader(NewGameBean.NewGameDetail data) {
        if (TextUtils.isEmpty(data.getShowPic())) {
            newgame_detail_header_img.setVisibility(View.GONE);
        } else {
            newgame_detail_header_img.setVisibility(View.VISIBLE);
            ImageUtils.display(this, newgame_detail_header_img, ImageUtils.resizeUrl(data.getShowPic()));
        }
        game_short_video_view.setActivity(this);
        game_short_video_view.setContext(this);
        game_short_video_view.setGameCode(gameId);
        // When the short video sets up, it takes over the header and the image is hidden; when it
        // does not, the rank badge is requested instead.
        game_short_video_view.loadVideo(new GameShortVideoView.VideoLoadCallback() {
            @Override
            public void onResult(boolean hasSetUp) {
                if (hasSetUp) {
                    newgame_detail_header_img.setVisibility(View.GONE);
                } else {
                    loadRank();
                }
            }
        });
    }

    private void loadRank() {
        rankModel.loadRank(new DataCallback<NewGameRankBean>() {
            @Override
            public void onSuccess(@Nullable List<NewGameRankBean> beans) {
                if (beans != null && beans.size() > 0) {
                    // Concatenating with "" turns the numeric position into the text shown.
                    tv_rank_num.setText(""+beans.get(0).getPosition());
                    // A test date containing "0000-00" clears the info text; any other date is
                    // shown joined to the test type with no separator.
                    if (beans.get(0).getTestDate().contains("0000-00")){
                        tv_test_info.setText("");
                    }else {
                        tv_test_info.setText(beans.get(0).getTestDate()+beans.get(0).getTestType());
                    }
                    // The badge is made visible first, then hidden again below if the rank type is
                    // neither NEW nor HOT.
                    newgame_detail_header_rank.setVisibility(View.VISIBLE);
                    if (beans.get(0).getRankType().equals("NEW")) {
                        tv_rank_name.setText("新游期待榜");
                    } else if (beans.get(0).getRankType().equals("HOT")) {
                        tv_rank_name.setText("热门榜");
                    } else {
                        newgame_detail_header_rank.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty result hides the badge, as a failure does; cached rank
                    // results are ignored.
                    newgame_detail_header_rank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCache(long currentTime, @Nullable List<NewGameRankBean> beans) {

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                newgame_detail_header_rank.setVisibility(View.GONE);
            }
        }, gameId, false);
    }
    @Override
    protected BaseAdapter createAdapter() {
        // Kept in detailAdapter so showDetail, setupComments and onEvent can reach it; the adapter
        // reports clicks back to this activity as its listener.
        detailAdapter = new NewGameDetailAdapter(this);
        detailAdapter.setActivity(this);
        detailAdapter.setListType(gameId);
        detailAdapter.setListener((NewGameDetailAdapter.NewGameDetailListener)this);
        return detailAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public boolean getRefreshEnabled() {
        // With refresh and load-more both off, the list is loaded once per screen.
        return false;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return false;
    }
    @Override
    protected void onDestroy() {
        // Cancels the detail, album, newsModel and videoModel requests before the base class tears
        // down.
        detailModel.cancel();
        albumModel.cancel();
        newsModel.cancel();
        videoModel.cancel();
        super.onDestroy();
    }
    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The toolbar starts in the light style; onOffsetChanged switches it when the app bar
        // collapses.
        toolbar.setTitle("游戏详情");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.mipmap.back_white);
    }

    @Override
    public void onAlbumMoreClick() {
        Intent intent = new Intent(this, NewGameAlbumListActivity.class);
        intent.putExtra("NEW_GAME_ALBUM_INTENT", gameId);
        intent.putExtra("FROM_DETAIL",true);
        startActivity(intent);
        AnalyticsUtils.onEvent("详情页端游游戏图集全部");
    }
    @Override
    public void onAlbumClick(NewGameBean.NewGameAlbum album) {
        List<PicturesBean> picBeanList = album.getPictures();
        Intent intent = new Intent(getApplicationContext(), PicGalleryActivity.class);
        // The list is passed as Serializable, so the list returned by getPictures must be
        // serializable at runtime, or the cast fails.
        intent.putExtra("allpic", (Serializable) picBeanList);
        intent.putExtra("gamecode", album.getGameCode());
        startActivity(intent);
        AnalyticsUtils.onEvent("详情页端游游戏图集点击");
    }
    @Override
    public void onVideoClick(NewGameBean.NewGameVideo video) {
        Video playingVideo = new Video();
        // vid must be a numeric string, because Long.parseLong throws NumberFormatException
        // otherwise.
        playingVideo.setId(Long.parseLong(video.getVid()));
        playingVideo.setTitle(video.getTitle());
        playingVideo.setPicUrl(video.getThumb());
        playingVideo.setVideoUrl(video.getUrl());
        playingVideo.setAddTime(video.getAddTime());
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("VIDEO", playingVideo);
        intent.putExtra("VIDEO_NEW_GAME", true);
        startActivity(intent);
        AnalyticsUtils.onEvent("详情页端游游戏视频点击");
    }
    @Override
    public void onNewsMoreClick() {
        Intent intent = new Intent(this, NewGameNewsActivity.class);
        intent.putExtra("NEW_GAME_NEWS_INTENT", gameId);
        startActivity(intent);
        AnalyticsUtils.onEvent("详情页端游游戏最新资讯全部");
    }
    @Override
    public void onNewsClick(NewGameBean.NewGameNewsBean newsBean) {
        // News and demo items open in the in-app web view, titled by the item.
        openWebView(newsBean.getTitle(), newsBean.getUrl());
        AnalyticsUtils.onEvent("详情页端游游戏最新资讯点击");
    }
    @Override
    public void onDemoClick(NewGameBean.DemoListBean data) {
        openWebView(data.getTitle(), data.getLink());
        AnalyticsUtils.onEvent("详情页端游游戏新游评测点击");
    }
    @Override
    public void shareWeibo(View view) {
        // An empty entryUrl is passed as null. The five share methods differ only in the last
        // argument, a code from 1 to 5 passed to ShareHelper. Each reads gameDetail's logo, so it
        // needs a loaded detail.
        String url = TextUtils.isEmpty(entryUrl) ? null : entryUrl;
        ShareHelper.shareGame(this, gameName, String.valueOf(gameId), url, gameDetail.getLogo(), 1);
    }
    @Override
    public void onWechatShareClick() {
        String url = TextUtils.isEmpty(entryUrl) ? null : entryUrl;
        ShareHelper.shareGame(this, gameName, String.valueOf(gameId), url, gameDetail.getLogo(), 2);
    }
    @Override
    public void onQzoneShareClick() {
        String url = TextUtils.isEmpty(entryUrl) ? null : entryUrl;
        ShareHelper.shareGame(this, gameName, String.valueOf(gameId), url, gameDetail.getLogo(), 3);
    }
    @Override
    public void onQqShareClick() {
        String url = TextUtils.isEmpty(entryUrl) ? null : entryUrl;
        ShareHelper.shareGame(this, gameName, String.valueOf(gameId), url, gameDetail.getLogo(), 4);
    }
    @Override
    public void onTencentShareClick() {
        String url = TextUtils.isEmpty(entryUrl) ? null : entryUrl;
        ShareHelper.shareGame(this, gameName, String.valueOf(gameId), url, gameDetail.getLogo(), 5);
    }

    @Override
    public void onSpInfoClick(String info) {
        // Opens the url with an empty title, so the web view gets no title extra.
        openWebView("", info);
    }

    @Override
    public void onGiftClick(String title, String url) {
        openWebView(title,url);
        AnalyticsUtils.onEvent("详情页端游游戏领取礼包");
    }
    @Override
    public void onVideoMoreClick() {
        Intent intent = new Intent(this, NewGameVideoListActivity.class);
        intent.putExtra("NEW_GAME_VIDEO_INTENT", gameId);
        intent.putExtra("NEW_GAME_VIDEO_LIST",true);
        startActivity(intent);
        AnalyticsUtils.onEvent("详情页端游游戏视频全部");
    }

    @OnClick(R.id.newgame_detail_vote)
    void newgame_detail_vote() {
        // Only a logged-in user can vote. Otherwise a login flow starts, and on success the user
        // is stored but no vote is sent, so the user must tap again.
        if (UserManager.getInstance().hasUser()) {
            voteModel.loadMessage(new DataCallback<String>() {
                @Override
                public void onSuccess(@Nullable List<String> beans) {
                    // The success toast goes through voteHandler; the button then reads as voted
                    // and stops taking clicks for the rest of this screen's life.
                    voteHandler.sendEmptyMessage(0);
                    newgame_detail_vote.setText("已投票");
                    newgame_detail_vote.setClickable(false);
                }
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // A failure whose message contains JSONNull shows the generic retry toast; any
                    // other message is shown as it is.
                    if (errorMsg.contains("JSONNull")) {
                        voteHandler.sendEmptyMessage(1);
                    } else {
                        ToastUtils.showToast(errorMsg);
                    }
                }
                @Override
                public void onCache(long currentTime, @Nullable List<String> beans) {
                }
            }, gameId);
            // Sent on each tap by a logged-in user, before the vote result arrives.
            AnalyticsUtils.onEvent("详情页端游游戏投一票");
        } else {
            ToastUtils.showToast("请先登录");
            LoginHelper.login(this, new LoginHelper.LoginCallback() {
                @Override
                public void onLoginSuccess(UserBean user) {
                    ToastUtils.showToast("登录成功");
                    UserManager.getInstance().setUser(user);
                }

                @Override
                public void onLoginFail(String message) {
                    ToastUtils.showToast("登录失败");
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @OnClick(R.id.newgame_detail_into_area)
    void newgame_detail_into_area() {
        // Opens entryUrl with no title; the button is visible only when showDetail has set that
        // url.
        openWebView("", entryUrl);
        AnalyticsUtils.onEvent("详情页端游游戏进入专区");
    }

    private void openWebView(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The title extra is added only when it is non-empty, but the url is always added.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url_address", url);
        startActivity(intent);
    }

    @Override
    public String statsPage() {
        return "端游详情页";
    }

    @Override
    public void onEvent(Event event) {
        switch (event.what) {
            // Both subscribe-added and subscribe-removed refresh the adapter's subscribe state for
            // this game; super.onEvent still runs for every event.
            case Event.GLOBAL_EVENT_SUBSCRIBE_ADD:
                detailAdapter.updateSubscribe(gameId);
                break;
            case Event.GLOBAL_EVENT_SUBSCRIBE_REMOVE:
                detailAdapter.updateSubscribe(gameId);
                break;
        }
        super.onEvent(event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The toolbar restyle is skipped entirely in the SHOYOU channel.
        if (MainApplication.getChannel() != MainApplication.ChannelType.SHOYOU) {
            Toolbar toolbar = getToolbar();
            // A fully collapsed bar has |verticalOffset| equal to the total scroll range. With a
            // range of 300, an offset of -300 switches to the black title, dark comment button and
            // black back icon. An offset of -299 or 0 keeps or restores the light style.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                // The flag makes each switch happen once per state change rather than on every
                // offset callback.
                if (titleLight == true) {
                    toolbar.setTitleTextColor(0xFF000000);
                    btn_comment_count.setTextColor(0xFF000000);
                    btn_comment_count.setBackgroundResource(R.drawable.btn_dy_comment_count);
                    toolbar.setNavigationIcon(R.mipmap.back_black);
                    titleLight = false;
                }
            } else {
                if (titleLight == false) {
                    toolbar.setTitleTextColor(0xFFFFFFFF);
                    btn_comment_count.setTextColor(0xFFFFFFFF);
                    btn_comment_count.setBackgroundResource(R.drawable.btn_comment_count);
                    toolbar.setNavigationIcon(R.mipmap.back_white);
                    titleLight = true;
                }
            }
        }
    }
}
