/*
 * Click handler that passes only the clicked view to the hot-word adapter's onHotWordClick, so
 * that view is the only click data the adapter receives.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

final class SearchHotWordClickListener implements View.OnClickListener {
    private final SearchActivity.HotWordAdapter adapter;

    private SearchHotWordClickListener(final SearchActivity.HotWordAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(final SearchActivity.HotWordAdapter adapter) {
        return new SearchHotWordClickListener(adapter);
    }

    @Override
    public void onClick(final View v) {
        this.adapter.onHotWordClick(v);
    }
}
