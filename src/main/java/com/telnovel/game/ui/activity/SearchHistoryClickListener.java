/*
 * Click handler for a search history row. It holds the adapter and the row's view holder, and on
 * click it calls the adapter's onHistoryItemClick with that holder and the clicked view.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

final class SearchHistoryClickListener implements View.OnClickListener {
    private final SearchActivity.SearchHistoryAdapter adapter;
    /**
     * The holder is fixed at creation, so each holder gets its own listener.
     */
    private final SearchActivity.SearchHistoryHolder holder;

    private SearchHistoryClickListener(final SearchActivity.SearchHistoryAdapter adapter, final SearchActivity.SearchHistoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(final SearchActivity.SearchHistoryAdapter adapter, final SearchActivity.SearchHistoryHolder holder) {
        return new SearchHistoryClickListener(adapter, holder);
    }

    @Override
    public void onClick(final View v) {
        this.adapter.onHistoryItemClick(this.holder, v);
    }
}
