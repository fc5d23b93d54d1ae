/*
 * Shows strategy categories, each as a title plus a horizontal nested RecyclerView of news tags.
 * On each bind, a new EntranceTagAdapter is created, filled with that category's news list and
 * given the shared tag listener. Because the listener is copied at bind time, setListener should
 * run before the rows bind. setCategories must run before the RecyclerView asks for a count, since
 * getItemCount reads the list directly.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.StrategyStyleCategoryBean;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.holder.EntranceItemHolder;

import java.util.List;

public class EntranceListAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<StrategyStyleCategoryBean> categories;

    /**
     * Shared by every nested tag adapter; a row bound before this is set keeps no listener.
     */
    private EntranceTagAdapter.OnTagClickListener tagListener;

    public EntranceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EntranceItemHolder holder = (EntranceItemHolder)viewHolder;
        bindItem(holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public EntranceItemHolder createItemHolder(ViewGroup p, int viewType) {
        // viewType is ignored, so all rows use one holder type.
        return new EntranceItemHolder(LayoutInflater.from(context),p);
    }

    public void bindItem(EntranceItemHolder holder, int position) {
        StrategyStyleCategoryBean category = categories.get(position);
        //设置标题
        holder.getEntranceTitle().setText(category.getCategoryName());
        List<StrategyStyleNewsBean> newsList = category.getNewsList();
        // Each bind replaces the row's nested adapter and layout manager with new ones.
        EntranceTagAdapter tagAdapter = new EntranceTagAdapter(context);
        tagAdapter.setListener(tagListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        tagAdapter.setItems(newsList);
        holder.getEntranceTagList().setAdapter(tagAdapter);
        holder.getEntranceTagList().setLayoutManager(layoutManager);
    }

    @Override
    public int getItemCount() {
        // The categories list must be set before the RecyclerView queries the count.
        return categories.size();
    }

    public void setCategories(List<StrategyStyleCategoryBean> categories) {
        this.categories = categories;
        // Every row is rebound, so each one rebuilds its nested tag list.
        notifyDataSetChanged();
    }

    public void setListener(EntranceTagAdapter.OnTagClickListener listener) {
        this.tagListener = listener;
    }
}
