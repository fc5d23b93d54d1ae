/*
 * Sends long-clicks to SummonFragment.openAlbum with position, view and the item cast to
 * NewGameBean.SummonBean.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class SummonItemClickListener implements ItemLongClickListener {

    private final SummonFragment fragment;

    private SummonItemClickListener(SummonFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(SummonFragment fragment)  {
        return new SummonItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // A non-SummonBean item throws ClassCastException here, while null passes through to
        // openAlbum.
        fragment.openAlbum(position, view, (NewGameBean.SummonBean) o);
    }
}
