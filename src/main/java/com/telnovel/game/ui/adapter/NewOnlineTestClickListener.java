/*
 * Click handler fixed to one online-test position; each click passes that position and the clicked
 * view to the adapter's onItemClick.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class NewOnlineTestClickListener implements OnClickListener
{
    private final NewOnlineTestAdapter adapter;
    /**
     * Captured when the listener is made, so it must be recreated if the row moves.
     */
    private final int position;

    private NewOnlineTestClickListener(NewOnlineTestAdapter adapter,int i)
    {
        this.adapter = adapter;
        this.position = i;
    }

    public static OnClickListener create(NewOnlineTestAdapter adapter,int i)
    {
        return new NewOnlineTestClickListener(adapter,i);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onItemClick(position, view);
    }
}
