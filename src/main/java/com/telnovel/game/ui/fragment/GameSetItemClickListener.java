package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.ui.adapter.event.ItemLongClickListener;
import com.telnovel.game.util.ToastUtils;


/**
 * A single shared instance is enough because it holds no state; it only shows a toast.
 */
final class GameSetItemClickListener implements ItemLongClickListener {
    private static final GameSetItemClickListener INSTANCE = new GameSetItemClickListener();

    private GameSetItemClickListener() {

    }

    public static ItemLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemLongClick(int position, View view, Object item) {
        ToastUtils.showToast("item");
    }
}
