/*
 * Passes long-click events from mobile game lists to ListActivity's static handleItemLongClick,
 * after casting the item to MobileGameBean.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * Shared listener forwarding item events of mobile game lists.
 */
final class MobileGameItemListener implements ItemLongClickListener {
    /**
     * Holds no state, so this single instance, created when the class loads, is shared by every
     * list that asks.
     */
    private static final MobileGameItemListener INSTANCE = new MobileGameItemListener();

    private MobileGameItemListener() {}

    public static ItemLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        ListActivity.handleItemLongClick(position, view, (MobileGameBean) item);
    }
}
