package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


/**
 * Category item click listener that sends clicks to onCategoryItemClick7 and nothing else.
 */
final class GameCategoryItemListenerSeven implements ItemViewClickListener {

    private final GameCategoryActivity activity;

    private GameCategoryItemListenerSeven(GameCategoryActivity gameCategoryActivity) {
        this.activity = gameCategoryActivity;
    }

    public static ItemViewClickListener create(GameCategoryActivity gameCategoryActivity) {
        return new GameCategoryItemListenerSeven(gameCategoryActivity);
    }

    @Override
    public void onItemViewClick(int i, View view, Object obj) {
        // The handler is static, so the activity goes as the first argument; the item is passed
        // uncast.
        GameCategoryActivity.onCategoryItemClick7(this.activity, i, view, obj);
    }
}
