/*
 * Forwards long-clicks to ShouyouServerStartFragment.onItemClick, typing the item as
 * ShouyouListBean.ShouyouServerInfo.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class ShouyouServerClickListener implements ItemLongClickListener {

    private final ShouyouServerStartFragment fragment;

    private ShouyouServerClickListener(ShouyouServerStartFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(ShouyouServerStartFragment fragment) {
        return new ShouyouServerClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // Any other item type throws ClassCastException here. A null item passes through to the
        // fragment unchanged.
        fragment.onItemClick(position, view, (ShouyouListBean.ShouyouServerInfo) o);
    }
}
