/*
 * One shared, stateless listener for game list items whose only action is logging the tapped
 * item's game name. It casts the item data to MobileGameBean, so any other data type throws
 * ClassCastException.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.event.ItemViewClickListener;
import com.telnovel.game.util.LogUtils;

/**
 * 游戏列表点击事件
 */
final class NineListItemClickListener implements ItemViewClickListener {

    private static final NineListItemClickListener instance = new NineListItemClickListener();

    private NineListItemClickListener() {
    }

    public static ItemViewClickListener getInstance() {
        return instance;
    }

    @Override
    public void onItemViewClick(int position, View view, Object object) {
        LogUtils.info("game_name:" + ((MobileGameBean) object).getGameName());
    }
}
