/*
 * Forwards a long-click from the gift list to GiftListFragment.onGiftClick, casting the item to
 * GiftModel along the way.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class GiftItemClickListener implements ItemLongClickListener {
    private final GiftListFragment fragment;

    private GiftItemClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(GiftListFragment fragment) {
        return new GiftItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Any item that is not a GiftModel throws ClassCastException here; a null item passes
        // through to the fragment.
        fragment.onGiftClick(position, view, (GiftModel) item);
    }
}
