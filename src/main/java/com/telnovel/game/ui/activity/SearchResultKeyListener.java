/*
 * Key handler that returns the search result activity's onKeywordKey result, so a true return
 * there marks the key event as consumed.
 */
package com.telnovel.game.ui.activity;

import android.view.KeyEvent;
import android.view.View;

final class SearchResultKeyListener implements View.OnKeyListener {
    private final SearchResultActivity activity;

    private SearchResultKeyListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(final SearchResultActivity activity) {
        return new SearchResultKeyListener(activity);
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        return this.activity.onKeywordKey(v, keyCode, event);
    }
}
