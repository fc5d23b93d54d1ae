/*
 * Shows one category's news titles as tappable tags. Each bind sets the title and a click handler
 * that captures that position's news bean. A tap is forwarded to the OnTagClickListener, together
 * with the clicked view, only when a listener is set. setItems must run before the count is read.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.holder.EntranceTagItemHolder;

import java.util.List;

public class EntranceTagAdapter extends RecyclerView.Adapter{

    private Context context;

    private List<StrategyStyleNewsBean> items;

    private OnTagClickListener listener;

    public EntranceTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EntranceTagItemHolder holder = (EntranceTagItemHolder)viewHolder;
        bindTag(holder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
        return createTagHolder(p,viewType);
    }

    public EntranceTagItemHolder createTagHolder(ViewGroup p, int viewType) {
        // viewType is ignored, so all tags use one holder type.
        return new EntranceTagItemHolder(LayoutInflater.from(context),p);
    }

    public void bindTag(EntranceTagItemHolder holder, int position) {
        final StrategyStyleNewsBean newsBean = items.get(position);
        holder.getEntranceTag().setText(newsBean.getTitle());
        // The lambda holds the bean bound at this moment; rebinding the holder replaces it with
        // the new position's bean.
        holder.getEntranceTag().setOnClickListener(view -> onTagClicked(newsBean, view));
    }

    void onTagClicked(StrategyStyleNewsBean newsBean,View view){
        // With no listener set, taps are silently dropped.
        if(listener != null){
            listener.onTagClick(view, newsBean);
        }
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must be set before the RecyclerView asks for the count.
        return items.size();
    }

    public void setItems(List<StrategyStyleNewsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Receives the clicked tag view together with its news bean.
     */
    public interface OnTagClickListener{
        void onTagClick(View view, StrategyStyleNewsBean newsBean);
    }

}
