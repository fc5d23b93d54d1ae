package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


/**
 * Category item click listener that sends clicks to onCategoryClick and nothing else.
 */
final class GameCategoryItemListenerNine implements ItemViewClickListener {

    private final GameCategoryActivity activity;

    private GameCategoryItemListenerNine(GameCategoryActivity gameCategoryActivity) {
        this.activity = gameCategoryActivity;
    }

    public static ItemViewClickListener create(GameCategoryActivity gameCategoryActivity) {
        return new GameCategoryItemListenerNine(gameCategoryActivity);
    }

    @Override
    public void onItemViewClick(int i, View view, Object obj) {
        // The item is passed uncast.
        this.activity.onCategoryClick(i, view, obj);
    }
}
