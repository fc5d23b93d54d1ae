/*
 * Shows the clicked game's name in a toast, as ListActivity's name-view listener does,
 * after casting the item to MobileGameBean.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;
import com.telnovel.game.util.ToastUtils;

/**
 * Shared listener forwarding item view clicks of mobile game lists.
 */
final class MobileGameItemClickListener implements ItemViewClickListener {
    /**
     * Holds no state, so this one instance, created when the class loads, serves every caller of
     * getInstance.
     */
    private static final MobileGameItemClickListener INSTANCE = new MobileGameItemClickListener();

    private MobileGameItemClickListener() {}

    public static ItemViewClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // An item that is not a MobileGameBean throws ClassCastException at this cast.
        ToastUtils.showToast("game_name:" + ((MobileGameBean) item).getGameName());
    }
}
