/*
 * Forwards long-click events from an adapter to NewGameAlbumListActivity's handleItemLongClick,
 * casting each item to NewGameBean.NewGameAlbum on the way.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

/**
 * Forwards item events to the new game album list screen.
 */
final class NewGameAlbumItemListener implements ItemLongClickListener {
    private final NewGameAlbumListActivity activity;

    private NewGameAlbumItemListener(NewGameAlbumListActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(NewGameAlbumListActivity activity) {
        return new NewGameAlbumItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // Any item that is not a NewGameAlbum throws ClassCastException at this cast, while null
        // passes through.
        activity.onAlbumClick(position, view, (NewGameBean.NewGameAlbum) item);
    }
}
