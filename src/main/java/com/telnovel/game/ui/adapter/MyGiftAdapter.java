/*
 * Shows the user's gifts as a typed list with one header row at the top. flattenData keeps only
 * the GiftModel items and puts a single AddBean in front. getItemType maps AddBean to 0 and
 * GiftModel to 1, and createItemHolder and bindItem switch on that number to build a MyGiftHolder
 * or a GiftListHolder and fill it. Binding the header row changes nothing on its holder.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.AddBean;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.base.TypeAdapter;
import com.telnovel.game.ui.adapter.holder.GiftListHolder;
import com.telnovel.game.ui.adapter.holder.MyGiftHolder;
import com.telnovel.game.util.CommonUtils;
import com.telnovel.game.util.ImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的礼包
 */
public class MyGiftAdapter extends TypeAdapter {

    public MyGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        Object item = getItem(position);
        // Rows of any other class fall through to type 0, the header type.
        int viewType = 0;
        if (item instanceof AddBean) {
            viewType = 0;
        } else if (item instanceof GiftModel) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    protected List<Object> flattenData(List origin) {
        // A null source gives null, not a list holding only the header.
        if (origin == null) {
            return null;
        }
        // The header goes in after the filter loop, so it is always first. For example [g1, X, g2]
        // becomes [AddBean, g1, g2], and an empty source becomes [AddBean].
        List<Object> dest = new ArrayList<>();

        // 礼包项装进去
        Iterator iterator = origin.iterator();
        while (iterator.hasNext()) {
            Object elem = iterator.next();
            if (elem instanceof GiftModel) {
                dest.add(elem);
            }
        }

        // 广告位作为头部
        dest.add(0, AddBean.createBean());
        return dest;
    }

    @Override
    protected void bindItem(BaseHolder holder, Object bean, int position) {
        switch (getItemType(position)) {
            case 1:
                bindGiftItem((GiftListHolder) holder, (GiftModel) bean);
                break;

            case 0:
                bindAddItem((MyGiftHolder) holder, (AddBean) bean);
                break;
        }
    }

    /**
     * 绑定广告位项
     */
    private void bindAddItem(MyGiftHolder holder, AddBean bean) {
    }

    /**
     * 绑定礼包项
     */
    private void bindGiftItem(GiftListHolder holder, GiftModel bean) {
        holder.getGameName().setText(bean.getGameName());
        holder.getGameName().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.getGiftName().setText(bean.getGiftName());
        holder.getGiftName().setTextColor(Color.parseColor("#9A9A9A"));
        // The end time is in seconds and is multiplied by 1000L in long arithmetic. For example
        // 1,700,000,000 × 1000 is larger than an int can hold.
        holder.getDeadline().setText("有效期：" + CommonUtils.formatDate(bean.getEndTime() * 1000L));
        holder.getDeadline().setTextColor(Color.parseColor("#24A0F6"));
        ImageUtils.displayRound(context, holder.getLogo(), bean.getGiftImg());
        // getGiftTag is read as bit flags: 0x01 for unique, 0x02 for hot and 0x04 for quality. A
        // tag of 5 (0x01 | 0x04) tests true for unique and quality.
        if (((bean.getGiftTag()) & 0x01) != 0) {
            holder.getUniqueTag().setVisibility(View.VISIBLE);
        } else {
            holder.getUniqueTag().setVisibility(View.GONE);
        }
        if (((bean.getGiftTag()) & 0x02) != 0) {
            holder.getHotTag().setVisibility(View.VISIBLE);
        } else {
            holder.getHotTag().setVisibility(View.GONE);
        }
        if (((bean.getGiftTag()) & 0x04) != 0) {
            holder.getQualityTag().setVisibility(View.VISIBLE);
        } else {
            holder.getQualityTag().setVisibility(View.GONE);
        }
        if (((bean.getGiftTag()) & 0x08) != 0) {
        }
        //无每日推荐
        holder.getRecommendTag().setVisibility(View.GONE);
        holder.getGameName().setTextColor(Color.parseColor("#383838"));

        //没有剩余量
        holder.getResidue().setVisibility(View.GONE);

        //礼包不用tag去处理
        holder.getTag().setVisibility(View.GONE);
        holder.getHotTag().setVisibility(View.GONE);
        holder.getUniqueTag().setVisibility(View.GONE);
        holder.getQualityTag().setVisibility(View.GONE);
        holder.getNewTag().setVisibility(View.GONE);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 returns a null holder.
        BaseHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new GiftListHolder(LayoutInflater.from(getContext2()), parent);
                break;

            case 0:
                holder = new MyGiftHolder(LayoutInflater.from(getContext2()), parent);
                break;
        }
        return holder;
    }
}
