/*
 * Forwards an item-view click to GameManagerFragment.confirmUninstall, casting the item to AppBean
 * and passing position and view unchanged.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;


final class GameManagerItemCheckListener implements ItemViewClickListener {
    private final GameManagerFragment fragment;

    private GameManagerItemCheckListener(GameManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemViewClickListener create(GameManagerFragment fragment) {
        return new GameManagerItemCheckListener(fragment);
    }

    @Override
    public void onItemViewClick(int position, View view, Object item) {
        // A non-AppBean item throws ClassCastException before the fragment is reached; a null item
        // is passed on as null.
        fragment.confirmUninstall(position, view, (AppBean) item);
    }
}
