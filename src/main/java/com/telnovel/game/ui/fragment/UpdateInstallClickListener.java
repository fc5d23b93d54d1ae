/*
 * Routes item-view clicks to UpdateFragment.unignoreUpdate with position, view and the untyped
 * item unchanged. It is the counterpart of the listener that calls ignoreUpdate.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

final class UpdateInstallClickListener implements ItemViewClickListener {

    private final UpdateFragment fragment;

    private UpdateInstallClickListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(UpdateFragment fragment) {
        return new UpdateInstallClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object o) {
        fragment.unignoreUpdate(position, view, o);
    }
}
