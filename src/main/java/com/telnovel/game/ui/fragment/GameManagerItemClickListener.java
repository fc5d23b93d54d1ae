/*
 * Forwards an item-view click to GameManagerFragment.openGameDetail, casting the item to AppBean
 * and keeping position and view as given.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class GameManagerItemClickListener implements ItemViewClickListener {
    private final GameManagerFragment fragment;

    private GameManagerItemClickListener(GameManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(GameManagerFragment fragment) {
        return new GameManagerItemClickListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // The cast requires AppBean items from the adapter; a null item passes through.
        fragment.openGameDetail(position, view, (AppBean) item);
    }
}
