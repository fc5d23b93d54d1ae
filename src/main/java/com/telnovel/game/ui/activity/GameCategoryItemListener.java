/*
 * Turns item view clicks from an adapter into calls to GameCategoryActivity's
 * onCategoryClick, passing the captured activity along with the position, view and item.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

/**
 * Forwards item view clicks to the game category screen.
 */
final class GameCategoryItemListener implements ItemViewClickListener {
    private final GameCategoryActivity activity;

    private GameCategoryItemListener(GameCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity; the private constructor leaves
     * this factory as the only way in.
     */
    public static ItemViewClickListener create(GameCategoryActivity activity) {
        return new GameCategoryItemListener(activity);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        activity.onCategoryClick(position, view, item);
    }
}
