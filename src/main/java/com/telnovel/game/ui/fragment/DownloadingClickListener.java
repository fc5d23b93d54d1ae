/*
 * Forwards item-view clicks from an adapter to DownloadingFragment, passing position, view and
 * item object unchanged to its openGameDetail method.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class DownloadingClickListener implements ItemViewClickListener {

    private final DownloadingFragment fragment;

    private DownloadingClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the interface type, so callers never depend on this class directly.
     */
    public static ItemViewClickListener create(DownloadingFragment fragment) {
        return new DownloadingClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.openGameDetail(position, view, o);
    }
}
