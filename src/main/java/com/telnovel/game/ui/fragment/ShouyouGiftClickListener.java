/*
 * Forwards long-clicks from an adapter to ShouyouGiftFragment.onItemClick, passing position, view
 * and the untyped item without change.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class ShouyouGiftClickListener implements ItemLongClickListener {

    private final ShouyouGiftFragment fragment;

    private ShouyouGiftClickListener(ShouyouGiftFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new instance tied to the given fragment.
     */
    public static ItemLongClickListener create(ShouyouGiftFragment fragment) {
        return new ShouyouGiftClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
