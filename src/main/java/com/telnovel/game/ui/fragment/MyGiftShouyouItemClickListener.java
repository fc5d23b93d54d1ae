/*
 * Forwards a long-click to MyGiftShouyouListFragment.onItemClick, passing the item as an untyped
 * Object.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class MyGiftShouyouItemClickListener implements ItemLongClickListener {
    private final MyGiftShouyouListFragment fragment;

    private MyGiftShouyouItemClickListener(MyGiftShouyouListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(MyGiftShouyouListFragment fragment) {
        return new MyGiftShouyouItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // No cast is made here, so checking the item type is left to the fragment.
        fragment.onItemClick(position, view, item);
    }
}
