/*
 * Sends clicks to the captured MainActivity's refreshDrawer, which opens its drawer.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

/**
 * Forwards view clicks of the main screen.
 */
final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a fresh listener on every call, each tied to the activity passed in.
     */
    public static View.OnClickListener create(MainActivity activity) {
        return new MainActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.refreshDrawer();
    }
}
