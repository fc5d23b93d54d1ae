/*
 * Click handler bound to one HomeVideo; each click passes that video and the clicked view to the
 * adapter's onItemClick, so the adapter receives the item itself rather than a position.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.telnovel.game.mvp.model.NewGameBean;

final class NewOnlineVideoClickListener implements OnClickListener
{
    private final NewOnlineVideoAdapter adapter;
    /**
     * Fixed at creation; a view rebound to another video needs a new listener.
     */
    private final NewGameBean.HomeVideo video;

    private NewOnlineVideoClickListener(NewOnlineVideoAdapter adapter,NewGameBean.HomeVideo video)
    {
        this.adapter = adapter;
        this.video   = video;
    }

    public static OnClickListener create(NewOnlineVideoAdapter adapter,NewGameBean.HomeVideo video)
    {
        return new NewOnlineVideoClickListener(adapter,video);
    }

    @Override
    public void onClick(View view)
    {
        adapter.onItemClick(video, view);
    }
}
