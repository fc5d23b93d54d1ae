/*
 * Item click handler that forwards the parent view, clicked view, position and row id unchanged to
 * the search activity's onItemClick.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchActivity activity;

    private SearchItemClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(final SearchActivity activity) {
        return new SearchItemClickListener(activity);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        this.activity.onItemClick(parent, view, position, id);
    }
}
