/*
 * Receives long-click events from a list adapter and hands them to GameCategoryListActivity's
 * onItemClick.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.GameCategoryListBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * Forwards item events to the game category list screen.
 */
final class GameCategoryListItemListener implements ItemLongClickListener {
    private final GameCategoryListActivity activity;

    private GameCategoryListItemListener(GameCategoryListActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(GameCategoryListActivity activity) {
        return new GameCategoryListItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The item is cast to GameCategoryListBean, so an item of any other type throws
        // ClassCastException here, while null passes the cast.
        activity.onItemClick(position, view, (GameCategoryListBean) item);
    }
}
