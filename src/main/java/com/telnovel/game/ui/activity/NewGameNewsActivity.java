/*
 * Shows a paged list of news items for one news type, which is taken from the launching intent,
 * and opens each item's URL in WebViewActivity. The activity is its own DataCallback: onReload and
 * onLoadMore call loadData, which asks NewsListRequest for a page. The presenter answers through
 * onSuccess, onCache or onFail, which fill the adapter or hand the failure state to the base
 * class. lastLoadTime is set from fresh or cached results, and onResume uses it to decide whether
 * to refresh again.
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
import com.telnovel.game.mvp.presenter.NewsListRequest;
import com.telnovel.game.ui.adapter.NewGameNewsAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.ui.base.ScrollActivity;
import com.telnovel.game.util.AnalyticsUtils;

import java.util.List;

/**
 * 最新资讯
 */
public class NewGameNewsActivity extends ScrollActivity implements DataCallback<NewGameBean.NewGameNewsBean> {

    NewsListRequest presenter = new NewsListRequest();
    /**
     * This is the activity itself, and it is the callback passed to the presenter on every load.
     */
    DataCallback<NewGameBean.NewGameNewsBean> listener = this;
    private long lastLoadTime = 0;
    /**
     * This stays 0 when the intent has no NEW_GAME_NEWS_INTENT extra.
     */
    private int newsType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsType = getIntent().getIntExtra("NEW_GAME_NEWS_INTENT", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh when never loaded or older than 30 minutes
        if (lastLoadTime == 0 || (System.currentTimeMillis() - lastLoadTime > 1800000L)) {
            // 1800000 ms is 30 × 60 × 1000. For example, a load 31 minutes ago is 1860000 ms old,
            // so it passes the test and triggers a refresh.
            startRefresh();
        }
    }

    private void loadData(final int pageIndex, DataCallback<NewGameBean.NewGameNewsBean> listener, boolean fromCache) {
        presenter.loadNewsPage(listener, fromCache, pageIndex, newsType);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload always asks for page 1 and never uses the cache.
        loadData(1, listener, false);
    }

    @Override
    public void onLoadMore(int pageIndex) {
        super.onLoadMore(pageIndex);
        loadData(pageIndex, listener, false);
    }

    @Nullable
    @Override
    public void onSuccess(List<NewGameBean.NewGameNewsBean> list) {
        // A fresh result is stamped with the current time, so any onResume within the next 30
        // minutes skips the refresh.
        lastLoadTime = System.currentTimeMillis();
        showEmpty();
        getAdapter().addAll(list);
    }

    @Override
    public void onCache(long time, List<NewGameBean.NewGameNewsBean> list) {
        finishLoadingIfEmpty();
        // The cache's own timestamp is kept, so cached data more than 30 minutes old still causes
        // a refresh on the next onResume.
        lastLoadTime = time;
        getAdapter().addAll(list);
    }

    @Override
    public void onFail(int state, String msg) {
        // The failure state goes to the base class, and msg is not used here.
        handleLoadStatus(state);
    }

    @Override
    protected BaseAdapter createAdapter() {
        NewGameNewsAdapter adapter = new NewGameNewsAdapter(this);
        adapter.setOnItemtClickListener(new ItemLongClickListener<NewGameBean.NewGameNewsBean>() {
            @Override
            public void onItemLongClick(int position, View view, NewGameBean.NewGameNewsBean bean) {

                Intent intent = new Intent(NewGameNewsActivity.this, WebViewActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("url_address", bean.getUrl());
                startActivity(intent);

                AnalyticsUtils.onEvent("2级端游详情页全部资讯内容");
                AnalyticsUtils.onEventWithValue("内容点击攻略新闻", bean.getTitle(), bean.getTitle());
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("最新资讯");
    }

    @Override
    public String statsPage() {
        return "端游详情页全部资讯";
    }
}
