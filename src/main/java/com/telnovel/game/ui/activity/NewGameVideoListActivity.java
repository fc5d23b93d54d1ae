/*
 * Shows all videos for a new game in a two-column grid and loads pages through
 * NewGameVideoPresenter. The boolean intent extra NEW_GAME_VIDEO_LIST sets the mode everywhere.
 * With it, pages are fetched by sort using videoType, and clicks and the stats page use the
 * detail-page labels. Without it, the general video list and labels are used. A tapped item is
 * turned into a Video and passed to VideoPlayActivity.
 */
package com.telnovel.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telnovel.game.R;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.mvp.presenter.NewGameVideoPresenter;
import com.telnovel.game.ui.adapter.NewGameVideoAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.base.PageActivity;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * 新游视频列表
 */
public class NewGameVideoListActivity extends PageActivity<NewGameBean.NewGameVideo> {

    NewGameVideoPresenter presenter = new NewGameVideoPresenter();
    private int videoType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is read before super.onCreate, so videoType is already set when any base setup that
        // reaches loadData runs. It defaults to 0.
        videoType = getIntent().getIntExtra("NEW_GAME_VIDEO_INTENT", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseAdapter createAdapter() {

        NewGameVideoAdapter adapter = new NewGameVideoAdapter(this);
        adapter.setOnItemtClickListener((ItemLongClickListener<NewGameBean.NewGameVideo>) this::onVideoClick);
        return adapter;
    }

    /**
     * Builds a Video from the list bean. vid is parsed to a long for the id and also kept as text
     * for videoId. A vid that is not a decimal number makes Long.parseLong throw
     * NumberFormatException.
     */
    void onVideoClick(int pos, View view, NewGameBean.NewGameVideo bean) {

        if (getIntent().getBooleanExtra("NEW_GAME_VIDEO_LIST", false)) {
            AnalyticsUtils.onEvent("2级端游详情页全部视频内容");
            AnalyticsUtils.onEventWithValue("内容点击攻略视频", "具体标题", bean.getTitle());
        } else {
            AnalyticsUtils.onEvent("2级端游新网游视频内层点击");
        }

        Video video = new Video();
        video.setId(Long.parseLong(bean.getVid()));
        video.setVideoId(bean.getVid());
        video.setTitle(bean.getTitle());
        video.setPicUrl(bean.getThumb());
        video.setVideoUrl(bean.getUrl());
        video.setAddTime(bean.getAddTime());
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("VIDEO", video);
        // This flag is passed to VideoPlayActivity alongside the Video.
        intent.putExtra("VIDEO_NEW_GAME", true);
        startActivity(intent);

    }

    @Override
    protected void loadData(int pageIndex, DataCallback listener, boolean fromCache) {

        // This checks the same extra as onVideoClick and statsPage, so the data source and the
        // analytics labels always match.
        if (getIntent().getBooleanExtra("NEW_GAME_VIDEO_LIST", false)) {
            presenter.loadVideosBySort(listener, fromCache, pageIndex, videoType);
        } else {
            presenter.loadVideos(listener, fromCache, pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected ScrollActivity.LayoutType getLayoutType() {
        return ScrollActivity.LayoutType.GRID;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("全部视频");
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public String statsPage() {
        return (getIntent().getBooleanExtra("NEW_GAME_VIDEO_LIST", false)) ? "端游详情页全部视频" : "端游新网游全部视频";
    }

    @Override
    protected void onDestroy() {
        // Unlike the game list screen, here the presenter is released before the base teardown
        // runs.
        presenter.cancel();
        super.onDestroy();
    }
}
