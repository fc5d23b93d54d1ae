/*
 * Touch handler that returns the search activity's onTouch result; true consumes the event and
 * keeps it from the view's onTouchEvent.
 */
package com.telnovel.game.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    private final SearchActivity activity;

    private SearchTouchListener(final SearchActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(final SearchActivity activity) {
        return new SearchTouchListener(activity);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return this.activity.onTouch(v, event);
    }
}
