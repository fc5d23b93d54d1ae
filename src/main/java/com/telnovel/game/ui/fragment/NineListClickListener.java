/*
 * Long-click handler that only logs the pressed item's game name. It keeps no state, so one shared
 * instance serves every caller.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.util.LogUtils;

final class NineListClickListener implements ItemLongClickListener {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static final NineListClickListener fragment = new NineListClickListener();

    private NineListClickListener() {}

    public static ItemLongClickListener getInstance() {
        return fragment;
    }

    @Override
    public void onItemLongClick(int position, View view, Object o) {
        // A non-MobileGameBean item throws ClassCastException here, and a null item throws
        // NullPointerException.
        LogUtils.info("item:" + ((MobileGameBean) o).getGameName());
    }
}
