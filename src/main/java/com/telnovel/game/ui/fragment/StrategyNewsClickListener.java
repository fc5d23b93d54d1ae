/*
 * Forwards long-clicks to StrategyNewsListFragment.onItemClick with position, view and the item as
 * a plain Object. No cast or check happens here, so any item type reaches the fragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyNewsClickListener implements ItemLongClickListener {

    private final StrategyNewsListFragment fragment;

    private StrategyNewsClickListener(StrategyNewsListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(StrategyNewsListFragment fragment) {
        return new StrategyNewsClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.onItemClick(position, view, o);
    }
}
