/*
 * Fills grid cells of an eight-image strategy section, each with a title and a bitmap icon. The
 * constructor hides the footer so the fixed grid shows no load-more row. Each image URL asks for a
 * size derived from 67dp converted to pixels, and a default round icon is used as the placeholder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyEightItemHolder;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

/**
 * 8图攻略数据适配器
 */
public class StrategyEightAdapter extends BaseAdapter {

    public StrategyEightAdapter(Context context) {
        super(context);

        // The footer is made invisible right after construction, so no footer row shows under the
        // items.
        setFooterState(FooterViewHolder.STATE_INVISIBLE);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createStrategyEightHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindStrategyEight((StrategyEightItemHolder) holder,
                (StrategyStyleNewsBean) object, position);
    }

    /**
     * 创建视图Holder
     * @param parent
     * @param viewType
     * @return
     */
    protected StrategyEightItemHolder createStrategyEightHolder(
            ViewGroup parent, int viewType) {

        return new StrategyEightItemHolder(
                LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 绑定数据到视图上
     *
     * @param holder
     * @param strategyEightBean
     * @param position
     */
    protected void bindStrategyEight(StrategyEightItemHolder holder,
            final StrategyStyleNewsBean strategyEightBean, int position) {

        holder.getEightName().setText(strategyEightBean.getTitle());

        // 67dp is converted to pixels for the current screen density first; on a density of 3.0
        // that gives 201 px, which becomes part of the resized image URL.
        String url = ImageUtils.resizeUrl2(strategyEightBean.getPicUrl(), DimenUtils.dpToPx(67.0F));
        // The mipmap default round icon stands in while loading and when the image cannot be
        // loaded.
        ImageUtils.displayBitmap(context, holder.getEightIcon(), url, R.mipmap.def_round_icon);
    }
}
