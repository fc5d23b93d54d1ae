/*
 * Forwards item-view clicks to UpdateFragment.deleteTask with position, view and the untyped item.
 * It is one of four listeners that each route a different click to this fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class UpdateDetailClickListener implements ItemViewClickListener {

    private final UpdateFragment fragment;

    private UpdateDetailClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(UpdateFragment fragment) {
        return new UpdateDetailClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.deleteTask(position, view, o);
    }
}
