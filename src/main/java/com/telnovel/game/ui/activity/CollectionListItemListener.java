/*
 * Long-press listener that sends each press on a collection list item to the activity's
 * onCollectionClick, passing the position, view and item exactly as the adapter gives them.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


final class CollectionListItemListener implements ItemLongClickListener {

    private final CollectionListActivity activity;

    private CollectionListItemListener(CollectionListActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(CollectionListActivity activity) {
        return new CollectionListItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The item stays an Object here; any type check or cast is left to onCollectionClick.
        this.activity.onCollectionClick(position, view, item);
    }
}
