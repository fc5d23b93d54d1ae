/*
 * Lists news for one strategy menu and pages by a cursor instead of page numbers. Each cached or
 * network result stores the orderts of its last item in orderTs, and the next load asks for news
 * from that value for the same strategy and menu. Creating the view or reloading resets the cursor
 * to 0. When the presenter reports no more data, or a request fails with CODE_1002, the load
 * status is set to CODE_1002 instead of showing an error.
 */
package com.telnovel.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewsItemBean;
import com.telnovel.game.ui.activity.NewsDetailActivity;
import com.telnovel.game.ui.activity.WebViewActivity;
import com.telnovel.game.ui.adapter.StrategyNewsListAdapter;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.PreferenceHelper;

import java.util.List;

/***
 * 攻略新闻列表Fragment
 */
public class StrategyNewsListFragment extends NewsListFragment  {

    private int strategyId;
    private int menuId;
    /**
     * Cursor for the next page; a page ending with an item whose orderts is 880 makes the next
     * request pass 880.
     */
    private long orderTs = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The ids are read before super.onActivityCreated, so any load the parent starts there
        // already has them.
        strategyId = getArguments().getInt("strategy_id");
        menuId = getArguments().getInt("menu_id");
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        orderTs = 0;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData(int page, DataCallback callback, boolean forceRequest) {
        if (newsListPresenter.hasMore()) {
            newsListPresenter.loadNewsRange(strategyId, menuId, orderTs, callback, forceRequest);
        } else {
            this.handleLoadStatus(BaseApi.CODE_1002);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        StrategyNewsListAdapter adapter = new StrategyNewsListAdapter(getActivity());
        adapter.setOnItemtClickListener((pos, v, item) -> onItemClick(pos, v, item));
        // Each optional header list (focus carousel, hot images, style list) goes to the adapter
        // only when it is present and non-empty.
        List focusList = (List) getArguments().getSerializable("strategy_focus");
        if (focusList != null && focusList.size() > 0) {
            adapter.setCarouselImages(focusList);
        }
        List hotList = (List) getArguments().getSerializable("strategy_hot");
        if (hotList != null && hotList.size() > 0) {
            adapter.setHotImages(hotList);
        }
        List styleList = (List) getArguments().getSerializable("strategy_style_list");
        if (styleList != null && styleList.size() > 0) {
            adapter.setStyleList(styleList);
        }

        return adapter;
    }

    @Override
    public void onItemClick(int pos,View v,Object item){
        if(item instanceof NewsItemBean){
            NewsItemBean bean = (NewsItemBean)item;
            // News class 1 or 2 opens the detail screen with the id as a string and request type
            // 2, and class 3 opens the news URL in WebViewActivity. Any other class opens nothing
            // but is still marked read; the read flag key is news_item_click plus the id, so id 42
            // gives news_item_click42.
            if(bean.getNewsClass().equals("1") || bean.getNewsClass().equals("2")){
                Intent intent = new Intent(context, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("NEWS_IDS", bean.getId()+"");
                bundle.putString("NEWS_URI", "");
                bundle.putInt("request_type", 2);
                intent.putExtras(bundle);
                AnalyticsUtils.onEventWithValue("","",bean.getTitle());
                startActivity(intent);

            }else if(bean.getNewsClass().equals("3")){
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("IS_FOR_BBS", true);
                intent.putExtra("url_address", bean.getNewsUrl());
                intent.putExtra("title", "");
                intent.putExtra("url_domain", "");
                intent.putExtra("pageStatistics", "");
                startActivity(intent);
            }
            //将新闻置为已读
            PreferenceHelper.getEditor().putBoolean("news_item_click"+bean.getId(),true).commit();
        }
    }

    @Override
    public void onReload() {
        // Resetting the cursor before super makes the reload start again from cursor 0.
        orderTs = 0;
        super.onReload();
    }

    @Override
    @Nullable
    public void onSuccess(List<NewsItemBean> data) {
        super.onSuccess(data);
        if (data != null && data.size() != 0) {
            orderTs = data.get(data.size() - 1).getOrderts();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Treats CODE_1002 as the end of data, the same as the hasMore check in loadData.
        if (code == BaseApi.CODE_1002) {
            this.handleLoadStatus(BaseApi.CODE_1002);
        } else {
            super.onFail(code, msg);
        }

    }

    @Override
    public void onCache(long lastCacheTime, @Nullable List<NewsItemBean> data) {
        super.onCache(lastCacheTime, data);
        if (data != null && data.size() != 0) {
            orderTs = data.get(data.size() - 1).getOrderts();
        }
    }
}
