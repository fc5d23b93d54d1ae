/*
 * Sends a long press on a news list item to NewsListFragment.onItemClick with the same position,
 * view and data, so all item handling stays in the fragment; create binds one listener to one
 * fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * 资讯列表点击事件
 */
final class NewsListItemClickListener implements ItemLongClickListener {
    private final NewsListFragment fragment;

    private NewsListItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(NewsListFragment fragment) {
        return new NewsListItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object data) {
        fragment.onItemClick(position, view, data);
    }
}
