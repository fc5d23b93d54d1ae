/*
 * Binds one recommendation entry to a View click. Each instance holds the adapter and the bean for
 * a single row, and on click passes both, plus the clicked view, to the adapter's
 * onRecommendClick.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import com.telnovel.game.mvp.model.ShouyouGameInfoBean;

final class RecommendItemClickListener implements View.OnClickListener {

    private final ShouyouGameInfoFragment.RecommendAdapter adapter;
    /**
     * Captured at creation and never changed, so a recycled row must get a new listener or it
     * reports the old bean.
     */
    private final ShouyouGameInfoBean.RecommendListBean bean;

    private RecommendItemClickListener(ShouyouGameInfoFragment.RecommendAdapter adapter,
            ShouyouGameInfoBean.RecommendListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(ShouyouGameInfoFragment.RecommendAdapter adapter,
            ShouyouGameInfoBean.RecommendListBean bean) {
        return new RecommendItemClickListener (adapter, bean);
    }

    @Override
    public void onClick(View v) {
        adapter.onRecommendClick(bean, v);
    }
}
