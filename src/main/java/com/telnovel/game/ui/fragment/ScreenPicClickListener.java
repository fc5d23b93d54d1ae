/*
 * Binds a screenshot position to a View click. On click, the stored position and the clicked view
 * go to the adapter's onScreenPicClick.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

final class ScreenPicClickListener implements View.OnClickListener {

    private final ShouyouGameInfoFragment.ScreenPicAdapter adapter;
    /**
     * Fixed when the listener is created and not read from the view at click time.
     */
    private final int position;

    private ScreenPicClickListener(ShouyouGameInfoFragment.ScreenPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ShouyouGameInfoFragment.ScreenPicAdapter adapter, int position) {
        return new ScreenPicClickListener (adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onScreenPicClick(position, v);
    }
}
