/*
 * Turns item-view clicks into SubscribeSetFragment.onSubscribeIconClick calls, with the item cast
 * to SubscribeGame.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.SubscribeGame;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class SubscribeSetClickListener implements ItemViewClickListener {

    private final SubscribeSetFragment fragment;

    private SubscribeSetClickListener(SubscribeSetFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(SubscribeSetFragment fragment) {
        return new SubscribeSetClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        // Items must be SubscribeGame or null. Any other type throws ClassCastException before the
        // fragment is called.
        fragment.onSubscribeIconClick(position, view, (SubscribeGame) o);
    }
}
