/*
 * Binds channel entries to ChannelItemHolder rows for a BaseAdapter list. The createItemHolder and
 * bindItem hooks cast to the channel holder or ChannelBean and hand off to createChannelHolder and
 * bindChannel. Each row shows the name, column text and a resized image. The row also shows one of
 * two buttons, chosen by the channel's isSub flag. The listener given to the constructor is shared
 * by every row and receives the channel name and id from whichever button is tapped.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ChannelItemHolder;
import com.telnovel.game.util.ImageUtils;

public class ChannelAdapter extends BaseAdapter {

    public ChannelAdapter(Context context, OnChannelClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    /**
     * Shared by every bound row. The click handlers read this field when a button is tapped, not
     * when the row is bound.
     */
    private OnChannelClickListener clickListener;

    protected void bindChannel(final ChannelItemHolder holder, final ChannelBean channel, int position) {
        holder.getItemChannelTitle().setText(channel.getName());
        holder.getItemChannelComent().setText(channel.getColumnContent());
        ImageUtils.display(getContext2(), holder.getItemChannelImg(), ImageUtils.resizeUrl(channel.getPicUrl(), 264), R.mipmap.def_img_newspic);
        // Each branch sets the visibility of both buttons, so a reused holder never shows both or
        // neither. A subscribed channel shows only the cancel button.
        if (channel.isSub()) {
            holder.getItemChannelSub().setVisibility(View.GONE);
            holder.getItemChannelCancelsub().setVisibility(View.VISIBLE);
        } else {
            holder.getItemChannelSub().setVisibility(View.VISIBLE);
            holder.getItemChannelCancelsub().setVisibility(View.GONE);
        }
        // The button shown for unsubscribed channels reports onChannelClick, and the cancel button
        // below reports onSubscribeClick. Both handlers are replaced on every bind, so each one
        // captures the channel currently bound to the row.
        holder.getItemChannelSub().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onChannelClick(channel.getName(), channel.getId());
            }
        });
        holder.getItemChannelCancelsub().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSubscribeClick(channel.getName(), channel.getId());
            }
        });
    }

    protected ChannelItemHolder createChannelHolder(ViewGroup parent, int viewType) {
        return new ChannelItemHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item, int position) {
        bindChannel((ChannelItemHolder) holder, (ChannelBean) item, position);

    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    public interface OnChannelClickListener {

        void onChannelClick(String title, int channelId);

        void onSubscribeClick(String title, int channelId);

    }
}
