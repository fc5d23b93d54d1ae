/*
 * Each long-click calls StrategyZqFragment.openDetail with position, view and the item cast to
 * StrategyListBean.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class StrategyZqClickListener implements ItemLongClickListener {

    private final StrategyZqFragment fragment;

    private StrategyZqClickListener(StrategyZqFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(StrategyZqFragment fragment) {
        return new StrategyZqClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // A wrong item type fails at this cast, while null reaches openDetail as null.
        fragment.openDetail(position, view, (StrategyListBean) o);
    }
}
