/*
 * Forwards item-view clicks to UpdateFragment.openGameDetail, passing position, view and the
 * untyped item. DownloadingClickListener does the same for DownloadingFragment.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class UpdateItemClickListener implements ItemViewClickListener {

    private final UpdateFragment fragment;

    private UpdateItemClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(UpdateFragment fragment) {
        return new UpdateItemClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.openGameDetail(position, view, o);
    }
}
