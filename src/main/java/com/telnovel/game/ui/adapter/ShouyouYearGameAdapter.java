/*
 * Binds yearly featured-game entries to holders that show a name, an intro and a subscribe button.
 * Each bean is both the row's data and the subscribe button's model, and it is tagged with a stats
 * position before it is handed to the button.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.ShouyouListBean.ShouyouYearGame;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder;
import com.telnovel.game.ui.adapter.holder.ShouyouListHolder.ShouyouYearGameHolder;

public class ShouyouYearGameAdapter extends BaseAdapter {

    public ShouyouYearGameAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindYearGame((ShouyouYearGameHolder) holder, (ShouyouYearGame) object, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createYearGameHolder(parent, viewType);
    }

    protected void bindYearGame(ShouyouYearGameHolder holder, final ShouyouYearGame game, int position) {
        // The Chinese name field feeds the title, and the remark feeds the intro line.
        holder.getName().setText(game.getInfo_chname());
        holder.getIntro().setText(game.getRemark());

        // The stats position is written into the bean itself, so it must be set before the button
        // takes the bean as its model.
        game.setStatsPos("2级手游年度大作");
        holder.getSubscribe().setSubscribeModel(game);
    }

    protected ShouyouYearGameHolder createYearGameHolder(ViewGroup parent, int viewType) {
        return ShouyouListHolder.getInstance().new ShouyouYearGameHolder(LayoutInflater.from(getContext2()), parent);
    }
}
