/*
 * Forwards item clicks from an adapter view on the search result screen to onKeywordItemClick,
 * with the parent, view, position and id passed unchanged.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchResultActivity activity;

    private SearchResultItemClickListener(final SearchResultActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(final SearchResultActivity activity) {
        return new SearchResultItemClickListener(activity);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        this.activity.onKeywordItemClick(parent, view, position, id);
    }
}
