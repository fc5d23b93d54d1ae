/*
 * Forwards an item-view click to GameManagerFragment.openGame, casting the item to AppBean so the
 * fragment receives a typed bean with position and view.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class GameManagerItemActionListener implements ItemViewClickListener {
    private final GameManagerFragment fragment;

    private GameManagerItemActionListener(GameManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(GameManagerFragment fragment) {
        return new GameManagerItemActionListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // The adapter must supply AppBean items; any other type throws ClassCastException here.
        fragment.openGame(position, view, (AppBean) item);
    }
}
