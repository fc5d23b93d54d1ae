/*
 * Binds strategy categories to rows that show a title and a rounded icon. bindStrategyGroup picks
 * a fallback drawable from the menu's numeric type and passes it to the image loader with the
 * 64-size resized picture URL, so every category shows a type-specific icon when its own picture
 * is missing.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.mvp.model.StrategyMenu;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyGroupItemHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 攻略栏目适配器
 */
public class StrategyGroupAdapter extends BaseAdapter {

    public StrategyGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createStrategyGroupHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindStrategyGroup((StrategyGroupItemHolder) holder,
                (StrategyMenu) object, position);
    }

    /**
     * 创建视图Holder
     * @param parent
     * @param viewType
     * @return
     */
    protected StrategyGroupItemHolder createStrategyGroupHolder(
            ViewGroup parent, int viewType) {

        return new StrategyGroupItemHolder(
                LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 绑定数据到视图上
     *
     * @param holder
     * @param strategyMenuBean
     * @param position
     */
    protected void bindStrategyGroup(StrategyGroupItemHolder holder,
            final StrategyMenu strategyMenuBean, int position) {

        // The category icon is the fallback for any type that the switch below does not match.
        int defaultImageRes = R.drawable.icon_strategy_group_category;

        holder.getGroupTitle().setText(strategyMenuBean.getName());

        // Type 1 maps to the news icon, type 2 to the video icon, and types 6 and 7 share the
        // image icon; for example, type 7 falls through to case 6's drawable.
        switch (strategyMenuBean.getType()) {
            case 1:
                defaultImageRes = R.drawable.icon_strategy_group_news;
                break;
            case 2:
                defaultImageRes = R.drawable.icon_strategy_group_video;
                break;
            case 6:
            case 7:
                defaultImageRes = R.drawable.icon_strategy_group_image;
                break;
        }

        // The chosen drawable is passed as the default image, so it shows whenever the remote
        // picture is absent or fails.
        ImageUtils.displayRound(context, holder.getGroupIcon(),
                ImageUtils.resizeUrl(strategyMenuBean.getPicUrl(), 64), defaultImageRes);
    }
}
