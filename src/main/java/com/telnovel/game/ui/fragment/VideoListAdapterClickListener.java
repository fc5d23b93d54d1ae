/*
 * Forwards a long-click to VideoListFragment.onItemClick, passing the item untyped, with position
 * and view as received.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class VideoListAdapterClickListener implements ItemLongClickListener {
    private final VideoListFragment fragment;

    private VideoListAdapterClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(VideoListFragment fragment) {
        return new VideoListAdapterClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Unlike the Video-typed listener, no cast is made here, so items of any type reach the
        // fragment.
        fragment.onItemClick(position, view, item);
    }
}
