/*
 * Click handler fixed to one rank-select position; each click passes that position and the clicked
 * view to the adapter's onItemClicked.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class NewGameRankSelectClickListener implements OnClickListener
{
    private final NewGameRankSelectAdapter adapter;
    /**
     * Captured when the listener is made, so it must be recreated if the row moves.
     */
    private final int position;

    private NewGameRankSelectClickListener(NewGameRankSelectAdapter adapter,int i)
    {
        this.adapter = adapter;
        this.position = i;
    }

    public static OnClickListener create(NewGameRankSelectAdapter adapter,int i)
    {
        return new NewGameRankSelectClickListener(adapter,i);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onItemClicked(position, view);
    }
}
