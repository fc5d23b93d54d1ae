/*
 * Builds the paged "new online games" list. The first page is assembled from five separate
 * requests, and later pages come from the demo request alone. createDataCallback wraps the base
 * callback in a ParallelLoader and registers the five load methods on it. For page 1, loadData
 * starts that loader. Row clicks go through one adapter listener that opens the matching activity
 * and records an analytics event. On detach, all five presenters are cancelled.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.GameListRequest;
import com.telnovel.game.mvp.presenter.HomeVideoRequest;
import com.telnovel.game.mvp.presenter.NewGameAlbumPresenter;
import com.telnovel.game.mvp.presenter.NewGameListRequest;
import com.telnovel.game.mvp.presenter.NewGameTestPresenter;
import com.telnovel.game.ui.activity.NewGameAlbumListActivity;
import com.telnovel.game.ui.activity.NewGameDetailActivity;
import com.telnovel.game.ui.activity.NewGameGameListActivity;
import com.telnovel.game.ui.activity.NewGameVideoListActivity;
import com.telnovel.game.ui.activity.PicGalleryActivity;
import com.telnovel.game.ui.activity.VideoPlayActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.adapter.NewOnlineAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageFragment;
import com.telnovel.game.util.AnalyticsUtils;

import java.io.Serializable;

public class NewOnlineGameFragment extends PageFragment<Object> {

    NewGameTestPresenter newGameTestPresenter = new NewGameTestPresenter();
    NewGameAlbumPresenter newGameAlbumPresenter = new NewGameAlbumPresenter();
    GameListRequest newGameListPresenter = new GameListRequest();
    HomeVideoRequest newGameVideoPresenter = new HomeVideoRequest();
    NewGameListRequest newGameDemoPresenter = new NewGameListRequest();


    /**
     * Page 1 casts the callback to ParallelLoader, so it relies on receiving the loader returned
     * by createDataCallback; any other callback type would throw ClassCastException. From page 2
     * on, only the demo request runs, so load-more appends only demo entries.
     */
    @Override
    protected void loadData(int page, DataCallback callback, boolean isRefresh) {
        if (page == 1) {
            // 首页加载的是多路列表数据！
            ((ParallelLoader) callback).start(isRefresh);
        } else {
            newGameDemoPresenter.loadNewGames(callback, isRefresh, page);
        }
    }

    /**
     * Each registered method reference takes (callback, isRefresh) and is given to the loader.
     * They are registered in this order: tests, albums, game list, videos, demos.
     */
    @Override
    protected DataCallback<Object> createDataCallback() {
        DataCallback<Object> originalCallback = super.createDataCallback();

        ParallelLoader loader = new ParallelLoader(originalCallback);

        loader.addRequest(this::loadNewGameTests);
        loader.addRequest(this::loadNewGameAlbums);
        loader.addRequest(this::loadNewGameList);
        loader.addRequest(this::loadNewGameVideos);
        loader.addRequest(this::loadNewGameDemos);

        return loader;
    }

    // 首页多路请求中各自调用的加载方法
    void loadNewGameTests(DataCallback callback, boolean isRefresh) {
        newGameTestPresenter.loadFirstPage(callback, isRefresh);
    }

    void loadNewGameAlbums(DataCallback callback, boolean isRefresh) {
        newGameAlbumPresenter.loadLatestAlbums(callback, isRefresh);
    }

    void loadNewGameList(DataCallback callback, boolean isRefresh) {
        newGameListPresenter.loadDefaultGameList(callback, isRefresh);
    }

    void loadNewGameVideos(DataCallback callback, boolean isRefresh) {
        newGameVideoPresenter.loadHomeVideos(callback, isRefresh);
    }

    /**
     * The page is fixed at 1 here because this runs only as part of the first-page batch. Pages 2
     * and above are requested directly from loadData with their own page number.
     */
    void loadNewGameDemos(DataCallback callback, boolean isRefresh) {
        newGameDemoPresenter.loadNewGames(callback, isRefresh, 1);
    }

    @Override
    public boolean getRefreshEnabled() {
        return true;
    }

    @Override
    public boolean getLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseAdapter createAdapter() {
        NewOnlineAdapter adapter = new NewOnlineAdapter(getContext());

        adapter.setListener(new NewOnlineAdapter.OnlineItemListener() {
            @Override
            public void onTestClick(NewGameBean.NewGameTestInfo info) {
                openNewGameDetail(info.getGameCode(), info.getGameName());
                AnalyticsUtils.onEvent("2级端游新网游近期测试大图");
            }

            @Override
            public void onAlbumMoreClick() {
                startActivity(new Intent(getContext(), NewGameAlbumListActivity.class));
                AnalyticsUtils.onEvent("2级端游新网游新游截图全部");
            }

            @Override
            public void onAlbumClick(NewGameBean.NewGameAlbum album) {
                // An album with no pictures ignores the click. The cast makes putExtra use its
                // Serializable overload for the picture list.
                if (album.getPictures().size() > 0) {
                    Intent intent = new Intent(getContext(), PicGalleryActivity.class);
                    intent.putExtra("allpic", (Serializable) album.getPictures());
                    intent.putExtra("gamecode", album.getGameCode());
                    startActivity(intent);
                    AnalyticsUtils.onEvent("2级端游新网游新游截图点击");
                }
            }

            @Override
            public void onVideoMoreClick() {
                Intent intent = new Intent(getContext(), NewGameVideoListActivity.class);
                intent.putExtra("NEW_GAME_VIDEO_INTENT", 0);
                intent.putExtra("NEW_GAME_VIDEO_LIST", false);
                startActivity(intent);
                AnalyticsUtils.onEvent("2级端游新网游新游视频全部");
            }

            @Override
            public void onVideoClick(NewGameBean.HomeVideo video) {
                Video videoModel = new Video();

                // The video id string is parsed as a long and is also stored unchanged as the
                // string id. A non-numeric vid throws NumberFormatException, and the player is not
                // opened.
                videoModel.setId(Long.parseLong(video.getVid()));
                videoModel.setVideoId(video.getVid());
                videoModel.setTitle(video.getTitle());
                videoModel.setPicUrl(video.getThumb());
                videoModel.setVideoUrl(video.getUrl());
                videoModel.setAddTime(video.getAddTime());
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("VIDEO", videoModel);
                intent.putExtra("VIDEO_NEW_GAME", true);
                startActivity(intent);
                AnalyticsUtils.onEvent("2级端游新网游新游视频点击");
            }

            @Override
            public void onGameMoreClick() {
                startActivity(new Intent(getContext(), NewGameGameListActivity.class));
                AnalyticsUtils.onEvent("2级端游新网游新游入库全部");
            }

            @Override
            public void onGameClick(NewGameBean.GameListBean bean) {
                openNewGameDetail(bean.getGameCode(), bean.getGameName());
                AnalyticsUtils.onEvent("2级端游新网游新游入库点击");
            }

            @Override
            public void onDemoClick(NewGameBean.DemoListBean bean) {
                openWebPage(bean.getTitle(), bean.getLink());
                AnalyticsUtils.onEvent("2级端游新网游新游试玩点击");
            }
        });

        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public String statsPage() {
        return "端游游戏新网游";
    }

    /**
     * Shared by the test-banner click and the game-list click, so both open the detail screen with
     * the same two extras.
     */
    private void openNewGameDetail(int code, String name) {
        Intent intent = new Intent(getContext(), NewGameDetailActivity.class);
        intent.putExtra("NEW_GAME_DETAIL_INTENT", code);
        intent.putExtra("NEW_GAME_GAME_NAME", name);
        startActivity(intent);
    }

    /**
     * The title extra is added only when it is non-empty, so WebViewActivity falls back to its own
     * handling when there is no title. The URL is always passed, even if it is null.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url_address", url);

        startActivity(intent);
    }

    @Override
    public String toString() {
        return "新网游";
    }

    /**
     * Cancels every presenter after the base detach, so requests still in flight are stopped once
     * the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        newGameTestPresenter.cancel();
        newGameAlbumPresenter.cancel();
        newGameListPresenter.cancel();
        newGameVideoPresenter.cancel();
        newGameDemoPresenter.cancel();
    }
}
