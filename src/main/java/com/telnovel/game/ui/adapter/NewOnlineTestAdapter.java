/*
 * Shows the game-test beans in a horizontal strip. setData stores the list, onCreateViewHolder
 * inflates a NewOnlineTestItemHolder, and bindItem attaches a click handler and then fills in the
 * name, the logo, a date-plus-test-name line and a star rate. Unlike the other strips, a click
 * reports only the row position, and the caller maps it back to a bean.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.holder.NewOnlineGameHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * Description ：新游测试Adapter
 */
public class NewOnlineTestAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and null until setData is called; getItemCount and bindItem both read it.
     */
    private List<NewGameBean.NewGameTestInfo> testList;
    private Context context;
    private OnTestItemClickListener listener;

    public interface OnTestItemClickListener {
        void onItemClick(View view, int position);
    }

    public NewOnlineTestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewOnlineGameHolder.NewOnlineTestItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewOnlineGameHolder.NewOnlineTestItemHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    /**
     * Reads only the first TestInfoBean, so each bean needs at least one test entry. The star rate
     * is starLevel × 20 cut to an int: 4.5 gives 90, and 3.99 gives 79.
     */
    private void bindItemData(NewOnlineGameHolder.NewOnlineTestItemHolder holder, NewGameBean.NewGameTestInfo listBean) {
        NewGameBean.TestInfoBean testInfoBean = listBean.getTestInfo().get(0);
        holder.getNameView().setText(listBean.getGameName());
        String logoUrl = TextUtils.isEmpty(listBean.getLargeLogo()) ? listBean.getLogo() : listBean.getLargeLogo();
        ImageUtils.display(context, holder.getIconView(), ImageUtils.resizeUrl(logoUrl, 100), R.mipmap.def_img_newspic);
        //整合信息： testTime + testName
        String mixInfo = "";
        // The test time is multiplied by 1000L as a long, turning seconds into milliseconds: 86400
        // becomes 86400000.
        mixInfo = mixInfo + CommonUtils.formatMonthDaySlash(Long.valueOf(testInfoBean.getTestTime()) * 1000L);
        mixInfo = mixInfo + testInfoBean.getTestName();
        // The date text and the test name are joined with no separator between them.
        holder.getInfoView().setText(mixInfo);
        //星级
        holder.getStarView().setRate((int) (listBean.getStarLevel() * 20.0));
    }

    /**
     * viewType is ignored; every row uses the same holder class.
     */
    public NewOnlineGameHolder.NewOnlineTestItemHolder createItemHolder(ViewGroup parent, int type) {
        NewOnlineGameHolder.NewOnlineTestItemHolder holder = NewOnlineGameHolder.getInstance().new NewOnlineTestItemHolder(LayoutInflater.from(context), parent);
        return holder;
    }

    public void bindItem(NewOnlineGameHolder.NewOnlineTestItemHolder holder, int position) {
        bindClickListener(holder, position);
        bindItemData(holder, testList.get(position));
    }

    @Override
    public int getItemCount() {
        return testList.size();
    }

    public void setData(List<NewGameBean.NewGameTestInfo> data) {
        this.testList = data;
        notifyDataSetChanged();
    }

    private void bindClickListener(NewOnlineGameHolder.NewOnlineTestItemHolder holder, int position) {
        // Captures the position at bind time. setData calls notifyDataSetChanged, so all rows are
        // bound again with new positions.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    void onItemClick(int position, View v) {
        // Calls listener without a null check, so setOnItemClickListener must run before a row can
        // be tapped.
        listener.onItemClick(v, position);
    }

    public void setOnItemClickListener(OnTestItemClickListener listener) {
        this.listener = listener;
    }
}
