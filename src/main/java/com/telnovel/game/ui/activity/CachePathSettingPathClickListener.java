/*
 * Forwards a click on a cache-path view to the settings activity, along with the path bound at
 * creation, so one activity method can serve several path views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

final class CachePathSettingPathClickListener implements View.OnClickListener {
    private final CachePathSettingActivity activity;
    /**
     * The path is captured per listener, so each path view needs its own instance.
     */
    private final String cachePath;

    private CachePathSettingPathClickListener(final CachePathSettingActivity activity, final String cachePath) {
        this.activity = activity;
        this.cachePath = cachePath;
    }

    public static View.OnClickListener create(final CachePathSettingActivity activity, final String cachePath) {
        return new CachePathSettingPathClickListener(activity, cachePath);
    }

    @Override
    public void onClick(final View v) {
        this.activity.onExternalClick(this.cachePath, v);
    }
}
