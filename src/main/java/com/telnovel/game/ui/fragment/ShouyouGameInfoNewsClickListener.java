/*
 * Sends long-clicks on news rows to ShouyouGameInfoFragment.onNewsItemClick, casting the item to
 * NewGameBean.NewGameNewsBean first.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class ShouyouGameInfoNewsClickListener implements ItemLongClickListener {

    private final ShouyouGameInfoFragment fragment;

    private ShouyouGameInfoNewsClickListener(ShouyouGameInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(ShouyouGameInfoFragment fragment) {
        return new ShouyouGameInfoNewsClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // Items of any other type throw ClassCastException at this cast, before the fragment is
        // reached.
        fragment.onNewsItemClick(position, view, (NewGameBean.NewGameNewsBean) o);
    }
}
