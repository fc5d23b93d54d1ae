/*
 * Sends an item-view click to DownloadingFragment.onDeleteClick, passing position, view and item
 * unchanged. The listener holds only the fragment it was created for.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class DownloadingItemClickListener implements ItemViewClickListener {
    private final DownloadingFragment fragment;

    private DownloadingItemClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance that is bound to the given fragment.
     */
    public static ItemViewClickListener create(DownloadingFragment fragment) {
        return new DownloadingItemClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        fragment.onDeleteClick(position, view, item);
    }
}
