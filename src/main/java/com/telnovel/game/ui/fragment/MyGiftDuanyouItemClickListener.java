/*
 * Forwards a long-click from the gift list to MyGiftDuanyouListFragment.onItemClick, casting the
 * item to GiftDuanBean before the call.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.GiftDuanBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class MyGiftDuanyouItemClickListener implements ItemLongClickListener {
    private final MyGiftDuanyouListFragment fragment;

    private MyGiftDuanyouItemClickListener(MyGiftDuanyouListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(MyGiftDuanyouListFragment fragment) {
        return new MyGiftDuanyouItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The adapter must supply GiftDuanBean items, since any other type throws
        // ClassCastException here. A null item passes through.
        fragment.onItemClick(position, view, (GiftDuanBean) item);
    }
}
