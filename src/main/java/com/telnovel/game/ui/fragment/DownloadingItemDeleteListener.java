/*
 * Sends an item-view click to DownloadingFragment.onClearClick, passing position, view and the
 * untyped item exactly as the adapter reports them.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class DownloadingItemDeleteListener implements ItemViewClickListener {
    private final DownloadingFragment fragment;

    private DownloadingItemDeleteListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a separate listener; nothing is cached or shared between fragments.
     */
    public static ItemViewClickListener create(DownloadingFragment fragment) {
        return new DownloadingItemDeleteListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        fragment.onClearClick(position, view, item);
    }
}
