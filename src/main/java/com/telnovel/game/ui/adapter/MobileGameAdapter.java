/*
 * Fills a single-type list of MobileGameBean rows, each showing a name, an ID line and a round
 * icon in a GameHolder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.GameHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 游戏中心 手游
 */
public class MobileGameAdapter extends BaseAdapter {

    public MobileGameAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder viewHolder, Object bean, int position) {
        GameHolder tmpHolder = (GameHolder) viewHolder;
        bindGameItem(tmpHolder, (MobileGameBean) bean, position);
    }

    protected void bindGameItem(GameHolder holder, MobileGameBean bean, int position) {
        holder.getGameName().setText(bean.getGameName());
        // The ID is shown after an "ID:" prefix; for example a game id of 42 shows "ID:42".
        holder.getGameInfo().setText("ID:" + bean.getGameId());
        // The icon URL is resized with 73 before the round display.
        ImageUtils.displayRound(context,holder.getGameIcon(), ImageUtils.resizeUrl(bean.getPic(),73));

    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    protected GameHolder createGameHolder(ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(getContext2()), parent);
    }
}
