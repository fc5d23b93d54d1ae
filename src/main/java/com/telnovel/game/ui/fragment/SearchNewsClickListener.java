/*
 * Forwards every long-click on a list item to SearchNewsListFragment.handleItemClick with no cast
 * here, so the item reaches the fragment as the untyped Object given by the adapter, along with
 * its position and view.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class SearchNewsClickListener implements ItemLongClickListener {

    private final SearchNewsListFragment fragment;

    private SearchNewsClickListener(SearchNewsListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(SearchNewsListFragment fragment) {
        return new SearchNewsClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        fragment.handleItemClick(position, view, o);
    }
}
