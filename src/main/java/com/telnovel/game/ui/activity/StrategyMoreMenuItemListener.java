/*
 * Routes the adapter's long-click item event to the strategy more activity's onMenuClick, casting
 * the item to StrategyMenu.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyMoreMenuItemListener implements ItemLongClickListener {
    private final StrategyMoreActivity activity;

    private StrategyMoreMenuItemListener(final StrategyMoreActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(final StrategyMoreActivity activity) {
        return new StrategyMoreMenuItemListener(activity);
    }

    @Override
    public void onItemLongClick(final int position, final View view, final Object item) {
        // An item of any other type makes the cast throw ClassCastException.
        this.activity.onMenuClick(position, view, (StrategyMenu) item);
    }
}
