package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


/**
 * A single shared instance is enough because it holds no state and calls a static handler.
 */
final class GameSetItemClickListener implements ItemLongClickListener {
    private static final GameSetItemClickListener INSTANCE = new GameSetItemClickListener();

    private GameSetItemClickListener() {

    }

    public static ItemLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        // The static handler gets the raw item, with no cast and no fragment instance.
        GameSetFragment.handleItemClick(position, view, item);
    }
}
