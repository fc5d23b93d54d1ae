/*
 * Sends an item-view click from a list adapter to DownloadingFragment.onLaunchClick. Position,
 * view and the untyped item pass through as received, and any casting is left to the fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class DownloadingItemActionListener implements ItemViewClickListener {
    private final DownloadingFragment fragment;

    private DownloadingItemActionListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(DownloadingFragment fragment) {
        return new DownloadingItemActionListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // The item is not cast here, so any object the adapter supplies, including null, reaches
        // the fragment.
        fragment.onLaunchClick(position, view, item);
    }
}
