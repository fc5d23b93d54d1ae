package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;

/**
 * 游戏列表点击事件
 */
final class NineListItemClickListener implements ItemViewClickListener {

    /**
     * A single stateless instance is shared. The click goes to a static method, so no fragment
     * reference is held.
     */
    private static final NineListItemClickListener instance = new NineListItemClickListener();

    private NineListItemClickListener() {
    }

    public static ItemViewClickListener getInstance() {
        return instance;
    }

    @Override
    public void onItemClick(int position, View view, Object object) {
        // A ClassCastException is thrown if the item is not a MobileGameBean.
        NineListFragment.onNineListItemClick(position, view, (MobileGameBean) object);
    }
}
