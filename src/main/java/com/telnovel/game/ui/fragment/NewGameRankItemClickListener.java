/*
 * Forwards a long-click from the ranking list to NewGameRankFragment.openDetail, casting the item
 * to NewGameBean.NewGameRankBean.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class NewGameRankItemClickListener implements ItemLongClickListener {
    private final NewGameRankFragment fragment;

    private NewGameRankItemClickListener(NewGameRankFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(NewGameRankFragment fragment) {
        return new NewGameRankItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Any other item type throws ClassCastException before openDetail runs; a null item passes
        // through.
        fragment.openDetail(position, view, (NewGameBean.NewGameRankBean) item);
    }
}
