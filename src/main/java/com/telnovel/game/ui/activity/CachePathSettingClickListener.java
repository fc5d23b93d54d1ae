/*
 * Adapts CachePathSettingActivity into a View.OnClickListener by passing every click, together
 * with its view, to the activity's onInternalClick.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

/**
 * Forwards view clicks to the cache path setting screen.
 */
final class CachePathSettingClickListener implements View.OnClickListener {
    /**
     * Held for the listener's whole life, so the activity stays reachable while any view keeps
     * this listener.
     */
    private final CachePathSettingActivity activity;

    private CachePathSettingClickListener(CachePathSettingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CachePathSettingActivity activity) {
        return new CachePathSettingClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onInternalClick(view);
    }
}
