/*
 * Game review list for one mobile game, identified by a game code in the fragment arguments. It
 * reuses NewsListFragment but requests items by tag instead of by page number. It stops asking
 * once the presenter reports no more items, and marks the footer as the end of the list. A tapped
 * item opens NewsDetailActivity with request type 7 and an empty URI.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.adapter.ShouyouGameEvaluationListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.PreferenceHelper;

public class ShouyouGameEvaluationListFragment extends NewsListFragment {

    /**
     * Re-read from the arguments on each load, so a game code missing from the Bundle makes the
     * request with null.
     */
    private String gameCode;

    @Override
    protected BaseAdapter createAdapter() {
        ShouyouGameEvaluationListAdapter mNewsAdapter =
            new ShouyouGameEvaluationListAdapter(getContext());
        // Clicks go straight to onItemClick through a method reference.
        mNewsAdapter.setOnItemtClickListener(this::onItemClick);
        return mNewsAdapter;
    }

    @Override
    protected void loadData(int pageNo, DataCallback callback, boolean refresh) {
        gameCode = getArguments().getString("shouyou_evaluation_gameCode");

        // Page 1 (first load or retry) always asks; later, when the presenter has no more pages, no
        // request is made and the footer is set to state 1. pageNo and refresh are not used in the
        // request, which always asks for 20 items.
        if (pageNo == 1 || newsListPresenter.hasMore()) {
            newsListPresenter.loadNewsByTag(callback, gameCode, 20, false);
        } else {
            // adapter can still be null at this point, so the footer is set only after the adapter
            // exists.
            if (adapter != null){
                adapter.setFooterState(BaseAdapter.FooterViewHolder.STATE_THE_END);
            }
        }
    }

    @Override
    public void onItemClick(int position, View view, Object data) {
        // Item data must be a NewsItemBean for this cast to succeed.
        NewsItemBean itemData = (NewsItemBean) data;
        Intent i = new Intent(context, NewsDetailActivity.class);
        Bundle b = new Bundle();
        b.putString("NEWS_IDS", "" + itemData.getId());
        // Unlike the search list, no URI is sent, only the id.
        b.putString("NEWS_URI", "");
        b.putInt("request_type", 7);
        i.putExtras(b);
        AnalyticsUtils.onEventWithValue("详情页手游游戏评测内容", "具体标题", itemData.getTitle());
        // Records the click under "news_item_click" plus the id; commit writes it synchronously
        // before the activity starts.
        PreferenceHelper.getEditor().putBoolean("news_item_click" + itemData.getId(), true).commit();
        startActivity(i);
    }

    @Override
    protected boolean isAutoLoad() {
        // Returns false, turning off auto-loading for this list.
        return false;
    }

    @Override
    public String toString() {
        return "评测";
    }

}
