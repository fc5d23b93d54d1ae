/*
 * Fills a single-type list of GiftDuanBean rows in a MyGiftDuanHolder, showing a resized logo, the
 * game and gift names, and a deadline line.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.GiftDuanBean;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.MyGiftDuanHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

/**
 * 我的端游礼包
 */
public class MyGiftDuanAdapter extends BaseAdapter {

    public MyGiftDuanAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseHolder viewHolder, Object bean, int position) {
        MyGiftDuanHolder tmpHolder = (MyGiftDuanHolder) viewHolder;
        bindGiftDuanItem(tmpHolder, (GiftDuanBean) bean, position);
    }

    /**
     * Every text view is written on each bind, including the empty deadline case, so a reused
     * holder keeps nothing from its previous gift.
     */
    protected void bindGiftDuanItem(final MyGiftDuanHolder holder, GiftDuanBean bean, final int position) {
        // The logo URL is resized with 100 before display.
        ImageUtils.display(context, holder.getIvGiftLogo(), ImageUtils.resizeUrl(bean.getGiftPic(), 100));
        holder.getTvGameName().setText(bean.getGameName());
        holder.getTvGiftName().setText(bean.getGiftName());
        // The deadline text is written only when getLogTime is nonzero. Otherwise the view's
        // text is cleared. The end time is in seconds and is turned into
        // milliseconds in long arithmetic.
        if (0 != bean.getLogTime()) {
            holder.getTvDeadline().setText("有效期：" + CommonUtils.formatDate(bean.getEndTime() * 1000L));
        } else {
            holder.getTvDeadline().setText("");
        }
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createGiftDuanHolder(parent, viewType);
    }

    protected MyGiftDuanHolder createGiftDuanHolder(ViewGroup parent, int viewType) {
        return new MyGiftDuanHolder(LayoutInflater.from(getContext2()), parent);
    }
}
