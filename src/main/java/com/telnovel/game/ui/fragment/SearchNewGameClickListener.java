/*
 * Turns each long-click from the adapter into a call to SearchNewGameListFragment.onGameItemClick,
 * with the item cast to NewGameBean.GameListBean.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class SearchNewGameClickListener implements ItemLongClickListener {

    private final SearchNewGameListFragment fragment;

    private SearchNewGameClickListener(SearchNewGameListFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(SearchNewGameListFragment fragment) {
        return new SearchNewGameClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // An item that is not a GameListBean throws ClassCastException. A null item passes the
        // cast and reaches the fragment as null.
        fragment.onGameItemClick(position, view, (NewGameBean.GameListBean) o);
    }
}
