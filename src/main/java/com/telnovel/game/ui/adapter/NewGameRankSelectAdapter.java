/*
 * Shows rank-type options as selectable chips in a RecyclerView. setOptions stores the list and
 * triggers a full rebind. Each bind sets the option's name, picks a selected or unselected
 * background from the option's own flag, and attaches a click handler. The click handler forwards
 * the view and position to the registered OnSelectClickListener, which decides what selection
 * means. The adapter itself never changes the isSelect flags.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;

import java.util.List;

/**
 * 榜单类型选择适配器
 */

public class NewGameRankSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The size and contents are read straight from this list, so setOptions must be called before
     * the RecyclerView lays out; otherwise getItemCount dereferences null.
     */
    private List<NewGameBean.GameRankOption> options;
    /**
     * Receives every item click. It must be set before the user can tap a row.
     */
    private OnSelectClickListener selectListener;

    public NewGameRankSelectAdapter(Context context) {
        this.context = context;
    }

    public RankSelectHolder createSelectHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_summon_select, parent, false);
        return new RankSelectHolder(view);
    }

    public void bindSelectHolder(RankSelectHolder holder, final int position) {
        setItemClickListener(holder, position);
        NewGameBean.GameRankOption option = options.get(position);
        holder.getSummonSelectText().setText(option.getName());
        // Both branches set a background so a recycled row never shows a stale selection state.
        if (option.isSelect()) {
            holder.getSummonSelectCardview().setBackgroundResource(R.drawable.select_bg);
        } else {
            holder.getSummonSelectCardview().setBackgroundResource(R.drawable.unselect_bg);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectHolder((RankSelectHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectHolder(parent, viewType);
    }

    public void setOptions(List<NewGameBean.GameRankOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    private void setItemClickListener(RankSelectHolder holder, final int position) {
        // The lambda captures the position at bind time. It stays correct because setOptions
        // rebinds every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
    }

    void onItemClicked(int index, View view) {
        selectListener.onItemSelected(view, index);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.selectListener = listener;

    }

    public interface OnSelectClickListener {
        void onItemSelected(View view, int position);
    }

    /**
     * Non-static inner holder whose annotated fields are filled by ButterKnife.bind in the
     * constructor, through the generated ViewBinder.
     */
    public class RankSelectHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.summon_select_text)
        TextView summon_select_text;

        @Bind(R.id.summon_select_cardview)
        RelativeLayout summon_select_cardview;

        public RankSelectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public TextView getSummonSelectText() {
            return summon_select_text;
        }

        public RelativeLayout getSummonSelectCardview() {
            return summon_select_cardview;
        }
    }
}
