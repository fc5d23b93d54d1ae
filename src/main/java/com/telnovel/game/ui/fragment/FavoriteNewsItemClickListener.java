/*
 * Forwards a long-click from the favorites list to FavoriteNewsFragment.onNewsClick, casting the
 * item to FavoriteBean.FavoriteNews first.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.FavoriteBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class FavoriteNewsItemClickListener implements ItemLongClickListener {
    private final FavoriteNewsFragment fragment;

    private FavoriteNewsItemClickListener(FavoriteNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemLongClickListener create(FavoriteNewsFragment fragment) {
        return new FavoriteNewsItemClickListener(fragment);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // If the adapter supplies any other item type, the cast throws ClassCastException. A null
        // item passes through as null.
        fragment.onNewsClick(position, view, (FavoriteBean.FavoriteNews) item);
    }
}
