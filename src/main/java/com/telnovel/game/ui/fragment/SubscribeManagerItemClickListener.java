/*
 * Forwards item-view clicks to SubscribeManagerFragment.onItemClick with position, view and
 * untyped item. A separate listener on the same fragment calls onItemDelete.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class SubscribeManagerItemClickListener implements ItemViewClickListener {

    private final SubscribeManagerFragment fragment;

    private SubscribeManagerItemClickListener(SubscribeManagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new instance bound to the given fragment.
     */
    public static ItemViewClickListener create(SubscribeManagerFragment fragment) {
        return new SubscribeManagerItemClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
