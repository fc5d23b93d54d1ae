/*
 * Routes the adapter's long-click item event to the opinion list activity's onItemClick, casting
 * the item to OpinionBean.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.OpinionBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;

final class OpinionListItemClickListener implements ItemLongClickListener {
    private final OpinionListActivity activity;

    private OpinionListItemClickListener(final OpinionListActivity activity) {
        this.activity = activity;
    }

    public static ItemLongClickListener create(final OpinionListActivity activity) {
        return new OpinionListItemClickListener(activity);
    }

    @Override
    public void onItemLongClick(final int position, final View view, final Object item) {
        // An item that is not an OpinionBean makes the cast throw ClassCastException before the
        // activity is reached.
        this.activity.onItemClick(position, view, (OpinionBean) item);
    }
}
