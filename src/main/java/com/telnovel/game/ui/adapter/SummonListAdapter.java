/*
 * Lists NewGameBean.SummonBean entries in one holder type, binding the name, the type name, a star
 * rating and an icon resized to 100.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.SummonListHolder;
import com.telnovel.game.util.ImageUtils;

public class SummonListAdapter extends BaseAdapter {

    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        bindSummon((SummonListHolder) holder, (NewGameBean.SummonBean) data, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int type) {
        return createSummonHolder(parent, type);
    }

    public SummonListAdapter(Context context) {
        super(context);
    }

    protected void bindSummon(SummonListHolder holder, NewGameBean.SummonBean data,
                              int position) {
        holder.getGameName().setText(data.getGameName());
        // getType() must be non-null for every bean, because its name is read directly.
        holder.getGameType().setText(data.getType().getName());
        // Star level is scaled by 20 and truncated to an int; for example, 3.5 gives 70 and 4.25
        // gives 85.
        holder.getGameStar().setRate((int) (data.getStarLevel() * 20.0F));
        String iconUrl = ImageUtils.resizeUrl(data.getLogo(), 100);
        ImageUtils.display(context, holder.getGameIcon(), iconUrl);
    }

    protected SummonListHolder createSummonHolder(ViewGroup parent, int type) {
        return new SummonListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
