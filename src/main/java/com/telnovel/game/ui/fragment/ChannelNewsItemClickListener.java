/*
 * Turns a long press on a news list item into ChannelNewsFragment's ordinary list-click handling,
 * passing position, view and data unchanged; each listener serves the one fragment given to
 * create.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * 资讯列表点击事件
 */
final class ChannelNewsItemClickListener implements ItemLongClickListener {
    private final ChannelNewsFragment fragment;

    private ChannelNewsItemClickListener(ChannelNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(ChannelNewsFragment fragment) {
        return new ChannelNewsItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object data) {
        fragment.onListItemClick(position, view, data);
    }
}
