/*
 * Plain RecyclerView adapter for a list of summon selection names, with one TextView per row.
 * setSelects replaces the list and refreshes the view. Each bind sets the row's text and a click
 * listener that passes the row's view and position to the registered SelectListener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;

import java.util.List;

public class SummonSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be set through setSelects before the RecyclerView asks for the item count, because
     * getItemCount reads its size directly.
     */
    private List<NewGameBean.SummonSelect> selects;
    private SelectListener selectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SummonSelectHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SummonSelectAdapter(Context context) {
        this.context = context;
    }

    public SummonSelectHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_summon_select, parent, false);
        return new SummonSelectHolder(view);
    }

    public void bindHolder(SummonSelectHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled holder reports its current
        // position.
        setItemClick(holder, position);
        NewGameBean.SummonSelect summon = selects.get(position);
        holder.getSummonSelectText().setText(summon.getName());
    }

    @Override
    public int getItemCount() {
        return selects.size();
    }

    public void setSelects(List<NewGameBean.SummonSelect> selectsData) {
        // The caller's list is kept as given, and the whole list is refreshed.
        selects = selectsData;
        notifyDataSetChanged();
    }

    private void setItemClick(SummonSelectHolder holder, final int position) {
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    void onItemClicked(int position, View itemView) {
        // Requires a listener set through setOnSelectClickListener before any row is tapped.
        selectListener.onSelect(itemView, position);
    }

    public void setOnSelectClickListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public interface SelectListener {
        void onSelect(View itemView, int position);
    }

    public class SummonSelectHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.summon_select_text)
        TextView summon_select_text;

        public SummonSelectHolder(View view) {
            super(view);
            // ButterKnife fills summon_select_text from its @Bind id.
            ButterKnife.bind(this, view);
        }

        public TextView getSummonSelectText() {
            return summon_select_text;
        }

    }

}
