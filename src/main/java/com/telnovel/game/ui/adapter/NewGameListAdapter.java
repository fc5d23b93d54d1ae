/*
 * Binds a list of GameListBean items into GameListHolder rows. Each row shows the icon resized to
 * 100, the name, the type name, and a star rate of the level times 20, so 4.5 gives 90. A gift
 * marker appears only when the gift count is above zero. Creating and binding holders goes through
 * protected methods that subclasses can override.
 */
package com.telnovel.game.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.GameListHolder;
import com.telnovel.game.util.ImageUtils;

public class NewGameListAdapter extends BaseAdapter{

    /**
     * Protected, so only subclasses or classes in this package can build it; it passes a null
     * context to BaseAdapter.
     */
    protected NewGameListAdapter() {
        super(null);
    }

    @Override
    protected void bindItem(BaseHolder holder, final Object t, int position) {
        bindGameHolder((GameListHolder)holder, (NewGameBean.GameListBean)t,position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return createGameHolder(parent,type);
    }

    protected void bindGameHolder(GameListHolder holder, final NewGameBean.GameListBean t, int position) {
        ImageUtils.display(getContext2(), holder.getIcon(), ImageUtils.resizeUrl(t.getLogo(),100));
        holder.getName().setText(t.getGameName());
        holder.getType().setText(t.getType().getName());
        holder.getStar().setRate((int)(t.getStarLevel() * 20.0F));
        if (t.getGiftCount() > 0) {
            holder.getGift().setVisibility(View.VISIBLE);
        } else  {
            holder.getGift().setVisibility(View.GONE);
        }

    }

    protected GameListHolder createGameHolder(ViewGroup parent, int type) {
        return new GameListHolder(LayoutInflater.from(getContext2()), parent);
    }


}
