/*
 * Touch handler delegating to the search result activity's onKeywordTouch. A true result consumes
 * the touch, so the view's own touch handling is skipped.
 */
package com.telnovel.game.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultTouchListener implements View.OnTouchListener {
    private final SearchResultActivity activity;

    private SearchResultTouchListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(final SearchResultActivity activity) {
        return new SearchResultTouchListener(activity);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return this.activity.onKeywordTouch(v, event);
    }
}
