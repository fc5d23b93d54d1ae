/*
 * Maps each long-click to StrategyAllFragment.onItemClick, casting the item to StrategyListBean
 * before forwarding it with its position and view.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyAllClickListener implements ItemLongClickListener {

    private final StrategyAllFragment fragment;

    private StrategyAllClickListener(StrategyAllFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(StrategyAllFragment fragment) {
        return new StrategyAllClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // The cast is the only type check here, and a wrong item type fails with
        // ClassCastException.
        fragment.onItemClick(position, view, (StrategyListBean) o);
    }
}
