/*
 * Routes item-view clicks to SubscribeManagerFragment.onItemDelete, giving it the position, the
 * view and the untyped item. It is separate from the listener that calls onItemClick on the same
 * fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class SubscribeManagerActionListener implements ItemViewClickListener {

    private final SubscribeManagerFragment fragment;

    private SubscribeManagerActionListener(SubscribeManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(SubscribeManagerFragment fragment) {
        return new SubscribeManagerActionListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.onItemDelete(position, view, o);
    }
}
