/*
 * Hands long-click events from an adapter to MyGiftActivity's handleItemLongClick, with the item
 * left uncast so the activity decides how to treat it.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * Forwards item events to the gift list screen.
 */
final class MyGiftItemListener implements ItemLongClickListener {
    private final MyGiftActivity activity;

    private MyGiftItemListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to build one, and each call
     * gives a new instance.
     */
    public static ItemLongClickListener create(MyGiftActivity activity) {
        return new MyGiftItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        activity.onItemClick(position, view, item);
    }
}
