package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


/**
 * Category item click listener that sends clicks to the activity's onCategoryClick.
 */
final class GameCategoryItemListener2 implements ItemViewClickListener {

    private final GameCategoryActivity activity;

    private GameCategoryItemListener2(GameCategoryActivity activity) {
        this.activity = activity;
    }

    public static ItemViewClickListener create(GameCategoryActivity activity) {
        return new GameCategoryItemListener2(activity);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // The item reaches the handler uncast.
        this.activity.onCategoryClick(position, view, item);
    }
}
