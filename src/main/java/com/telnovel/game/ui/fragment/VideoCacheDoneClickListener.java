/*
 * Forwards long-clicks to VideoCacheDoneFragment.onItemClick with position, view and the item as
 * an untyped Object. That fragment's onDeleteConfirmed is reached through a separate dialog
 * listener.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class VideoCacheDoneClickListener implements ItemLongClickListener {

    private final VideoCacheDoneFragment fragment;

    private VideoCacheDoneClickListener(VideoCacheDoneFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(VideoCacheDoneFragment fragment) {
        return new VideoCacheDoneClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
