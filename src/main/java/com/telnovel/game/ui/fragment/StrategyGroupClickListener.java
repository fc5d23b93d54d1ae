/*
 * Sends long-clicks on menu entries to StrategyGroupListFragment.onMenuClick, with the item cast
 * to StrategyMenu and the position and view unchanged.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyGroupClickListener implements ItemLongClickListener {

    private final StrategyGroupListFragment fragment;

    private StrategyGroupClickListener(StrategyGroupListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(StrategyGroupListFragment fragment) {
        return new StrategyGroupClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // Adapter items must be StrategyMenu. Other types throw ClassCastException before the
        // fragment runs.
        fragment.onMenuClick(position, view, (StrategyMenu) o);
    }
}
