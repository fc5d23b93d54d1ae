/*
 * Shows sidebar strategy entries as rows with a rounded icon and a name. The holder comes from
 * createSidebarStrategyHolder, and bindSidebarStrategy fills it for each SidebarStrategyBean.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.SidebarStrategyBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.SidebarStrategyListHolder;
import com.telnovel.game.util.ImageUtils;

public class SidebarStrategyListAdapter extends BaseAdapter {

    public SidebarStrategyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {

        bindSidebarStrategy((SidebarStrategyListHolder) holder,
                (SidebarStrategyBean) object, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createSidebarStrategyHolder(parent, viewType);
    }

    protected void bindSidebarStrategy(SidebarStrategyListHolder holder,
            final SidebarStrategyBean sidebarStrategyBean, int position) {

        // The picture URL is passed on as-is, without the resizeUrl step that the other strategy
        // adapters use.
        ImageUtils.displayRound(context, holder.getStrategyIcon(),
                sidebarStrategyBean.getPicUrl());

        holder.getStrategyName().setText(sidebarStrategyBean.getName());
    }

    protected SidebarStrategyListHolder createSidebarStrategyHolder(
            ViewGroup parent, int viewType) {

        // The layout inflater comes from the adapter's getContext2(), not from the parent view.
        return new SidebarStrategyListHolder(
                LayoutInflater.from(getContext2()), parent);
    }
}
