/*
 * Implements the long-click callback by forwarding position, view and item to
 * SearchMobileGameListFragment.onGameItemClick, casting the item to SearchMobileGameBean on the
 * way.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.SearchMobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class SearchMobileGameClickListener implements ItemLongClickListener {

    private final SearchMobileGameListFragment fragment;

    private SearchMobileGameClickListener(SearchMobileGameListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(SearchMobileGameListFragment fragment) {
        return new SearchMobileGameClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // The adapter must supply SearchMobileGameBean items. Any other type throws
        // ClassCastException here, while null passes the cast unchanged.
        fragment.onGameItemClick(position, view, (SearchMobileGameBean) o);
    }
}
