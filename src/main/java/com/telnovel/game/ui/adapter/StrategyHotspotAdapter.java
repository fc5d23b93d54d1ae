/*
 * Lists hot strategy questions as rows with a title and an icon. The footer is hidden at
 * construction, and each icon URL is sized from 67dp in pixels through buildResizedUrl, with the
 * default round icon as the placeholder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyStyleNewsBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyHotspotItemHolder;
import com.telnovel.game.util.DimenUtils;
import com.telnovel.game.util.ImageUtils;

/**
 * 热点问题列表适配器
 */
public class StrategyHotspotAdapter extends BaseAdapter {

    public StrategyHotspotAdapter(Context context) {
        super(context);
        // The footer is made invisible, so the list ends at its last hot item.
        setFooterState(FooterViewHolder.STATE_INVISIBLE);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createStrategyHotspotHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindStrategyHotspot((StrategyHotspotItemHolder) holder,
                (StrategyStyleNewsBean) object, position);
    }

    /**
     * 创建视图Holder
     * @param parent
     * @param viewType
     * @return
     */
    protected StrategyHotspotItemHolder createStrategyHotspotHolder(
            ViewGroup parent, int viewType) {

        return new StrategyHotspotItemHolder(
                LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 绑定数据到视图上
     *
     * @param holder
     * @param strategyHotspotBean
     * @param position
     */
    protected void bindStrategyHotspot(StrategyHotspotItemHolder holder,
            final StrategyStyleNewsBean strategyHotspotBean, int position) {

        holder.getHotspotName().setText(strategyHotspotBean.getTitle());

        // Unlike StrategyEightAdapter's resizeUrl2, this uses buildResizedUrl with a false flag to
        // build the 67dp-sized URL.
        String url = ImageUtils.buildResizedUrl(strategyHotspotBean.getPicUrl(), DimenUtils.dpToPx(67.0F), false);
        ImageUtils.displayBitmap(context, holder.getHotspotIcon(), url, R.mipmap.def_round_icon);

    }
}
