/*
 * Forwards long-clicks from an adapter to VideoCacheLoadingFragment.onItemClick, passing position,
 * view and item unchanged with no cast.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class VideoCacheLoadingClickListener implements ItemLongClickListener {

    private final VideoCacheLoadingFragment fragment;

    private VideoCacheLoadingClickListener(VideoCacheLoadingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance tied to the given fragment, and nothing is cached.
     */
    public static ItemLongClickListener create(VideoCacheLoadingFragment fragment) {
        return new VideoCacheLoadingClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
