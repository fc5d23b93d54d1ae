/*
 * Each long-click calls StrategyRcmdFragment.openDetail with the position, the view and the item
 * cast to StrategyListBean.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyRcmdClickListener implements ItemLongClickListener {

    private final StrategyRcmdFragment fragment;

    private StrategyRcmdClickListener(StrategyRcmdFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(StrategyRcmdFragment fragment) {
        return new StrategyRcmdClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // Items that are not StrategyListBean throw ClassCastException here. A null item reaches
        // openDetail as null.
        fragment.openDetail(position, view, (StrategyListBean) o);
    }
}
