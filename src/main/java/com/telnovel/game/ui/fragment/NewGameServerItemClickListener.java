/*
 * Forwards a long-click to NewGameServerFragment.openDetail, passing position, view and the
 * untyped item exactly as received.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class NewGameServerItemClickListener implements ItemLongClickListener {
    private final NewGameServerFragment fragment;

    private NewGameServerItemClickListener(NewGameServerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(NewGameServerFragment fragment) {
        return new NewGameServerItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The item is left as Object, so the fragment must handle its type.
        fragment.openDetail(position, view, item);
    }
}
