/*
 * Shows recommended strategy rows, where each holder binds the bean and a rounded icon. The caller
 * supplies a stats position through setStatsPos, which is stamped onto each bean at bind time, so
 * it should be set before rows are bound.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.StrategyRcmdHolder;
import com.telnovel.game.util.ImageUtils;

/**
 * 攻略列表适配器
 */
public class StrategyListAdapter extends BaseAdapter {

    /**
     * This stats position is copied into every bean as it is bound; it stays null until
     * setStatsPos is called.
     */
    private String statsPos;

    public StrategyListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createStrategyRcmdHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object object, int position) {
        bindStrategyRcmd((StrategyRcmdHolder) holder,
                (StrategyListBean) object, position);
    }

    /**
     * 创建视图Holder
     * @param parent
     * @param viewType
     * @return
     */
    protected StrategyRcmdHolder createStrategyRcmdHolder(
            ViewGroup parent, int viewType) {

        return new StrategyRcmdHolder(
                LayoutInflater.from(getContext2()), parent);
    }

    /**
     * 绑定数据到视图上
     *
     * @param holder
     * @param bean
     * @param position
     */
    protected void bindStrategyRcmd(StrategyRcmdHolder holder,
            final StrategyListBean bean, int position) {

        // The value is applied at bind time, so a later setStatsPos affects only rows bound after
        // that call.
        bean.setStatsPos(statsPos);

        holder.bindData(bean);

        // Icons use the resizeUrl overload without a size argument, unlike the 64 and 67 sizes in
        // the sibling adapters.
        ImageUtils.displayRound(context, holder.getStrategyIcon(),
                ImageUtils.resizeUrl(bean.getPicUrl()));
    }

    /**
     * Changing this does not rebind rows that are already on screen.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }
}
