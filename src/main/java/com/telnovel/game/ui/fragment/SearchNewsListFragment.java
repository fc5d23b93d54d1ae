/*
 * Search-result news list: it reuses NewsListFragment's loading and paging, but fetches each page
 * by a keyword passed in the fragment arguments. Tapping an item opens NewsDetailActivity with
 * that item's id and URI. Results that arrive empty, whether fresh or cached, switch the screen to
 * the error view. Analytics events are sent each time the tab resumes and on every item click.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.adapter.NewsListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.PreferenceHelper;

import java.util.List;

public class SearchNewsListFragment extends NewsListFragment {

    /**
     * Read again from the arguments on every loadData call, so it stays null until the first load.
     */
    private String keyword;

    @Override
    protected BaseAdapter createAdapter() {
        NewsListAdapter mNewsAdapter = new NewsListAdapter(getContext());
        // The adapter's click callback goes through handleItemClick, which only forwards to
        // onItemClick.
        mNewsAdapter.setOnItemtClickListener(this::handleItemClick);
        return mNewsAdapter;
    }

    void handleItemClick(int position, View view, Object data) {
        onItemClick(position, view, data);
    }

    /**
     * 点击item项跳转
     */
    @Override
    public void onItemClick(int position, View view, Object data) {

        AnalyticsUtils.onEvent("搜索结果资讯内容点击");
        // The adapter must pass NewsItemBean objects as item data, or this cast throws
        // ClassCastException.
        NewsItemBean itemData = (NewsItemBean) data;

        AnalyticsUtils.onEventWithValue("内容点击不可分辨新闻", "具体标题", itemData.getTitle());

        Intent i = new Intent(context, NewsDetailActivity.class);
        Bundle b = new Bundle();
        // The id is turned into a string by concatenating it with an empty string, so an id of 42
        // becomes "42".
        b.putString("NEWS_IDS", "" + itemData.getId());
        b.putString("NEWS_URI", itemData.getUri());
        // This screen sends request type 4, while the evaluation list sends 7.
        b.putInt("request_type", 4);
        i.putExtras(b);
        // Marks the item as clicked under a per-item key, such as "news_item_click42". commit
        // writes synchronously before the detail screen starts.
        PreferenceHelper.getEditor().putBoolean("news_item_click" + itemData.getId(), true)
            .commit();
        startActivity(i);
    }
    @Nullable
    @Override
    public void onSuccess(List<NewsItemBean> mDataList) {
        // The base class handles the data first; a null or zero-size result then replaces the list
        // with the error view.
        super.onSuccess(mDataList);
        if (mDataList == null || mDataList.size() < 1) {
            showError();
        }
    }

    @Override
    public void onCache(long cacheTime, List<NewsItemBean> mDataList) {
        // Cached results get the same empty check, so an empty cache also shows the error view.
        super.onCache(cacheTime, mDataList);
        if (mDataList == null || mDataList.size() < 1) {
            showError();
        }
    }

    @Override
    protected void loadData(int pageNo, DataCallback callback, boolean refresh) {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with a Bundle that holds this key.
        keyword = getArguments().getString("search_news_keyword");
        newsListPresenter.loadNewsByKey(callback, keyword, pageNo, refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent("搜索结果资讯标签");
    }

    @Override
    public String toString() {
        return "资讯";
    }
}
