/*
 * Click handler holding only its adapter; each click hands just the clicked view to the adapter's
 * onCategoryClick, so the adapter must work out the chosen category from that view.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class GameCategoryListClickListener implements OnClickListener
{
    private final GameCategoryListAdapter adapter;

    private GameCategoryListClickListener(GameCategoryListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static OnClickListener create(GameCategoryListAdapter adapter)
    {
        return new GameCategoryListClickListener(adapter);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onCategoryClick(view);
    }
}
