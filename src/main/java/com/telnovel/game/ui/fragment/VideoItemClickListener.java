/*
 * Forwards a long-click from the video list to VideoListFragment.onItemClick, casting the item to
 * Video first.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.Video;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class VideoItemClickListener implements ItemLongClickListener {
    private final VideoListFragment fragment;

    private VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(VideoListFragment fragment) {
        return new VideoItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Any non-Video item throws ClassCastException here; a null item passes through to the
        // fragment.
        fragment.onItemClick(position, view, (Video) item);
    }
}
