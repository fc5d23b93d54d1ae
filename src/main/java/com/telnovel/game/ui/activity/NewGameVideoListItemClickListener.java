/*
 * Turns the adapter's long-click item event into a video click on the video list activity, passing
 * the position, the view and the item cast to the video model.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class NewGameVideoListItemClickListener implements ItemLongClickListener {
    private final NewGameVideoListActivity activity;

    private NewGameVideoListItemClickListener(final NewGameVideoListActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(final NewGameVideoListActivity activity) {
        return new NewGameVideoListItemClickListener(activity);
    }

    @Override
    public void onItemLongClick(final int position, final View view, final Object item) {
        // The cast throws ClassCastException if the adapter supplies an item that is not a
        // NewGameBean.NewGameVideo.
        this.activity.onVideoClick(position, view, (NewGameBean.NewGameVideo) item);
    }
}
