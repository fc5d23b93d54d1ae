/*
 * Shows the tapped game's name in a toast, as ListActivity's item listener does,
 * after casting the item to MobileGameBean.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.util.ToastUtils;

/**
 * Shared listener forwarding item events of mobile game lists.
 */
final class MobileGameItemListener implements ItemLongClickListener {
    /**
     * Holds no state, so this single instance, created when the class loads, is shared by every
     * list that asks.
     */
    private static final MobileGameItemListener INSTANCE = new MobileGameItemListener();

    private MobileGameItemListener() {}

    public static ItemLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        ToastUtils.showToast("item:" + ((MobileGameBean) item).getGameName());
    }
}
