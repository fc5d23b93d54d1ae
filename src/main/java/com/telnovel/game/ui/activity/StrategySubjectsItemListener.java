/*
 * Forwards the adapter's long-click item event to the strategy subjects activity's onItemClick
 * with the position, the view and the item left uncast, so any type check is up to the activity.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategySubjectsItemListener implements ItemLongClickListener {
    private final StrategySubjectsActivity activity;

    private StrategySubjectsItemListener(final StrategySubjectsActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(final StrategySubjectsActivity activity) {
        return new StrategySubjectsItemListener(activity);
    }

    @Override
    public void onItemLongClick(final int position, final View view, final Object item) {
        this.activity.onItemClick(position, view, item);
    }
}
