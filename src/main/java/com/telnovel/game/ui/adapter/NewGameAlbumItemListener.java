/*
 * Long-click callback for album items that forwards the index, view and item to the adapter's
 * onAlbumItemClick, despite that method's name.
 */
package com.telnovel.game.ui.adapter;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class NewGameAlbumItemListener implements ItemLongClickListener
{
    private final NewGameDetailAdapter adapter;

    private NewGameAlbumItemListener(NewGameDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    public static ItemLongClickListener create(NewGameDetailAdapter adapter)
    {
        return new NewGameAlbumItemListener(adapter);
    }

    @Override
    public void onItemLongClick(int i,View view,Object obj)
    {
        // The item arrives as Object and is cast to NewGameAlbum; any other type throws
        // ClassCastException here.
        adapter.onAlbumItemClick(i, view, (NewGameBean.NewGameAlbum)obj);
    }
}
