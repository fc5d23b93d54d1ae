/*
 * Routes item-view clicks to UpdateFragment.ignoreUpdate, passing position, view and the item
 * without a cast. The matching unignoreUpdate call comes from a sibling listener.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class UpdateIgnoreClickListener implements ItemViewClickListener {

    private final UpdateFragment fragment;

    private UpdateIgnoreClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(UpdateFragment fragment) {
        return new UpdateIgnoreClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.ignoreUpdate(position, view, o);
    }
}
