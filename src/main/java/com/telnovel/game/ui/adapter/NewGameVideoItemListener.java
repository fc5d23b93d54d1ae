/*
 * Long-click callback for video items that forwards the index, view and item to the adapter's
 * onVideoItemClick, despite that method's name.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class NewGameVideoItemListener implements ItemLongClickListener
{
    private final NewGameDetailAdapter adapter;

    private NewGameVideoItemListener(NewGameDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static ItemLongClickListener create(NewGameDetailAdapter adapter)
    {
        return new NewGameVideoItemListener(adapter);
    }

    @Override
    public void onItemLongClick(int i,View view,Object obj)
    {
        // The item arrives as Object and is cast to NewGameVideo; any other type throws
        // ClassCastException here.
        adapter.onVideoItemClick(i, view, (NewGameBean.NewGameVideo)obj);
    }
}
