/*
 * A hot-news section. setData loads the first category's news list into StrategyHotspotAdapter and
 * shows it in a horizontal RecyclerView. The section registers itself as the adapter's
 * ItemLongClickListener, and each item the adapter reports through onItemLongClick is opened
 * through the base class's openNews.
 */
package com.telnovel.game.ui.customview.strategy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.StrategyHotspotAdapter;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

import java.util.List;

/**
 * 热点新闻
 */
public class StrategyStyle3 extends StrategyStyle implements ItemLongClickListener<StrategyStyleNewsBean> {

    private TextView title;
    private RecyclerView hotspotList;
    private StrategyHotspotAdapter adapter;

    private List<StrategyStyleNewsBean> newsList;

    public StrategyStyle3(Context context) {
        super(context);
        init();
    }

    public StrategyStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrategyStyle3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_strategy_style3, this);
        title = (TextView) findViewById(R.id.title);
        hotspotList = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void setData(StrategyStyleBean bean) {
        if(bean.isVisible()) {
            setVisibility(VISIBLE);
            // Assumes at least one category exists. Its whole news list is handed to the adapter.
            newsList = bean.getCategories().get(0).getNewsList();
            LinearLayoutManager ll = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // A new adapter is built on each setData, so items from an earlier call are not kept.
            adapter = new StrategyHotspotAdapter(getContext());
            adapter.addAll(newsList);
            adapter.setOnItemtClickListener(this);
            hotspotList.setAdapter(adapter);
            hotspotList.setLayoutManager(ll);
            hotspotList.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(int position, View itemView, StrategyStyleNewsBean item) {
        // Opens the item passed in the callback, not one looked up by position, so it does not
        // depend on newsList.
        openNews(item);
    }
}
