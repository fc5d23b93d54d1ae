/*
 * Forwards a long-click to NewGameTestFragment.openDetail, passing position, view and the untyped
 * item unchanged.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class NewGameTestItemClickListener implements ItemLongClickListener {
    private final NewGameTestFragment fragment;

    private NewGameTestItemClickListener(NewGameTestFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(NewGameTestFragment fragment) {
        return new NewGameTestItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // No cast is made, so any item the adapter supplies reaches the fragment as is.
        fragment.openDetail(position, view, item);
    }
}
