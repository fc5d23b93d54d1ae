/*
 * Binds StrategyListBean rows with one holder type. The holder fills its own fields from the bean,
 * and then the adapter overrides the count field with a version label and loads a round icon
 * resized to 67.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyListHolder;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.ImageUtils;

public class StrategyZqListAdapter extends BaseAdapter {
    @Override
    protected void bindItem(BaseHolder holder, Object data, int position) {
        StrategyListBean listBean = (StrategyListBean) data;
        bindListItem((StrategyListHolder) holder, listBean, position);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createListHolder(parent, viewType);
    }

    public StrategyZqListAdapter(Context context) {
        super(context);
    }

    protected void bindListItem(StrategyListHolder holder, StrategyListBean listBean,
                                int index) {
        // Each bind rewrites the bean's stats position before the holder binds it. The new value
        // is a fixed prefix plus the range AnalyticsUtils gives for this index, so it follows the
        // row's current position.
        listBean.setStatsPos("2\u7ea7\u624b\u6e38\u653b\u7565\u6700\u5f3a\u653b\u7565" + AnalyticsUtils.getPositionRange(index));
        holder.bindData(listBean);

        // Runs after holder.bindData, so this version label replaces whatever the holder put in
        // the subscribe-count field.
        holder.getSubscribeCount().setText("版本号:" + listBean.getAndroidVersion());

        String imgUrl = ImageUtils.resizeUrl(listBean.getIconUrl(), 67);
        ImageUtils.displayRound(context, holder.getStrategyIcon(), imgUrl);
    }

    protected StrategyListHolder createListHolder(ViewGroup parent, int viewType) {
        return new StrategyListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
