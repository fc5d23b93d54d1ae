/*
 * Shows the video beans in a horizontal strip. setData stores the list and refreshes,
 * onCreateViewHolder builds a NewOnlineVideoHolder, and bindItem attaches a click handler and
 * fills in the title and the thumbnail. A click passes the bound bean to the
 * OnVideoItemClickListener.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.holder.NewOnlineVideoHolder;
import com.telnovel.game.util.ImageUtils;

import java.util.List;

/**
 * Description ： 新游视频
 */
public class NewOnlineVideoAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and null until setData is called; getItemCount reads it, so setData must
     * come first.
     */
    private List<NewGameBean.HomeVideo> videoList;
    private Context context;
    private OnVideoItemClickListener listener;

    public interface OnVideoItemClickListener {
        void onItemClick(View view, NewGameBean.HomeVideo listBean);
    }

    public NewOnlineVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NewOnlineVideoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewOnlineVideoHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    private void bindItemData(NewOnlineVideoHolder holder, NewGameBean.HomeVideo listBean) {
        holder.getNameView().setText(listBean.getTitle());
        // The thumbnail is requested through resizeUrl with 150, a larger value than the 100 the
        // game and test strips use for logos.
        ImageUtils.display(context, holder.getCoverView(), ImageUtils.resizeUrl(listBean.getThumb(), 150), R.mipmap.def_img_newspic);
    }

    public NewOnlineVideoHolder createItemHolder(ViewGroup parent, int type) {
        // viewType is ignored; every row is a NewOnlineVideoHolder built directly, not through a
        // shared holder instance.
        NewOnlineVideoHolder holder = new NewOnlineVideoHolder(LayoutInflater.from(context), parent);
        return holder;
    }

    public void bindItem(NewOnlineVideoHolder holder, int position) {
        // The bean is captured at bind time, so the click handler reports exactly the video shown
        // in that row.
        final NewGameBean.HomeVideo listBean = videoList.get(position);
        bindClickListener(holder, listBean);
        bindItemData(holder, listBean);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(List<NewGameBean.HomeVideo> data) {
        this.videoList = data;
        notifyDataSetChanged();
    }

    private void bindClickListener(NewOnlineVideoHolder holder, final NewGameBean.HomeVideo listBean) {
        holder.itemView.setOnClickListener(v -> onItemClick(listBean, v));
    }

    void onItemClick(NewGameBean.HomeVideo listBean, View v) {
        // Calls listener without a null check, so setOnItemClickListener must run before a row can
        // be tapped.
        listener.onItemClick(v, listBean);
    }

    public void setOnItemClickListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }
}
