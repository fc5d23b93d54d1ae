package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;


/**
 * Long-press listener for related games that routes the item to the activity.
 */
final class CollectionDetailItemListener implements ItemLongClickListener {

    private final CollectionDetailActivity activity;

    private CollectionDetailItemListener(CollectionDetailActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(CollectionDetailActivity activity) {
        return new CollectionDetailItemListener(activity);
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        // The item must be a RelatedGamesBean or the cast throws.
        this.activity.onRelatedGameClick(position, view, (CollectionDetailBean.RelatedGamesBean) item);
    }
}
