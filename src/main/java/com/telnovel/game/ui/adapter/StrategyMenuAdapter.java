/*
 * Binds strategy categories to menu cells that show a name and a rounded icon, with each picture
 * URL resized to 67. Holders are built in createStrategyMenuHolder and filled in bindStrategyMenu
 * for each StrategyMenu item.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyMenuItemHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 攻略分类适配器
 */
public class StrategyMenuAdapter extends BaseAdapter {

    public StrategyMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createStrategyMenuHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindStrategyMenu((StrategyMenuItemHolder) holder,
                (StrategyMenu) object, position);
    }

    /**
     * 创建视图Holder
     * @param parent
     * @param viewType
     * @return
     */
    protected StrategyMenuItemHolder createStrategyMenuHolder(
            ViewGroup parent, int viewType) {

        // The inflater uses the parent view's context, where the sibling adapters use
        // getContext2().
        return new StrategyMenuItemHolder(
                LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * 绑定数据到视图上
     *
     * @param holder
     * @param strategyMenuBean
     * @param position
     */
    protected void bindStrategyMenu(StrategyMenuItemHolder holder,
            final StrategyMenu strategyMenuBean, int position) {

        holder.getMenuName().setText(strategyMenuBean.getName());

        // There is no type-based fallback drawable here, unlike StrategyGroupAdapter, so only the
        // loader's default applies.
        ImageUtils.displayRound(context, holder.getMenuIcon(),
                ImageUtils.resizeUrl(strategyMenuBean.getPicUrl(), 67));
    }
}
