/*
 * Binds gift-pack rows: game and gift names, a pay tag, HTML-rendered content, a round logo,
 * badges read from a bit mask, the remaining stock percentage and a tao button. Setting showExtra
 * to false hides the extra view.
 */
package com.telnovel.game.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.ui.adapter.base.BaseAdapter;
import com.telnovel.game.ui.adapter.holder.GiftListHolder;
import com.telnovel.game.util.ImageUtils;

import java.text.DecimalFormat;

/**
 * 礼包列表适配器
 */
public class GiftListAdapter extends BaseAdapter {

    /**
     * Read on every bind. Bind only ever hides the extra view; it never shows it.
     */
    private boolean showExtra = true;

    public GiftListAdapter(Context context) {
        super(context);
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    @Override
    protected void bindItem(BaseHolder baseHolder, Object item, int position) {
        bindGiftItem((GiftListHolder) baseHolder, (GiftModel) item, position);
    }

    protected void bindGiftItem(GiftListHolder holder, GiftModel gift, int position) {
        // 游戏名称
        holder.getGameName().setText(gift.getGameName());
        // 礼包名称
        holder.getGiftName().setText(gift.getGiftName());
        // 是否充值
        if (gift.isPayFlag())
            holder.getTag().setVisibility(View.VISIBLE);
        else
            holder.getTag().setVisibility(View.GONE);
        // 礼包内容
        if (gift.getGiftContent() != null)
            holder.getCondition().setText(Html.fromHtml(gift.getGiftContent()));
        else
            holder.getCondition().setText("");
        // 礼包图标
        ImageUtils.displayRound(context, holder.getLogo(), ImageUtils.resizeUrl(gift.getGiftImg(), 73));
        if (!showExtra) {
            holder.getExtraView().setVisibility(View.GONE);
        }

        // giftTag is a bit mask: bit 1 shows hot, 2 quality, 4 unique. A tag of 5 shows hot and
        // unique but not quality.
        if ((gift.getGiftTag() & 1) != 0)
            holder.getHotTag().setVisibility(View.VISIBLE);
        else
            holder.getHotTag().setVisibility(View.GONE);

        if ((gift.getGiftTag() & 2) != 0) {
            holder.getQualityTag().setVisibility(View.VISIBLE);
        } else {
            holder.getQualityTag().setVisibility(View.GONE);
        }

        if ((gift.getGiftTag() & 4) != 0) {
            holder.getUniqueTag().setVisibility(View.VISIBLE);
        } else {
            holder.getUniqueTag().setVisibility(View.GONE);
        }

        if ((gift.getGiftTag() & 8) != 0) {
        }

        // The new tag is always hidden, and the game name color is reset on every bind.
        holder.getNewTag().setVisibility(View.GONE);
        holder.getGameName().setTextColor(Color.parseColor("#383838"));

        // 礼包剩余比例
        if (gift.getQiangStockAll() == 0) {
            // Zero total stock leaves the text empty, which also avoids dividing by zero.
            holder.getResidue().setText("");
        } else {
            // For example, a residue of 37 out of a stock of 150 gives 24.67, which the "0"
            // pattern rounds to "25", shown as 剩余：25%.
            float count = ((float) gift.getQiangResidue() * 100) / (float) gift.getQiangStockAll();
            DecimalFormat df = new DecimalFormat("0");
            String dfStr = df.format(count);
            holder.getResidue().setText("剩余：" + dfStr + "%");
        }

        // Ends with the tao button visible only when tao is allowed and qiang is not. In that case
        // the residue text is cleared.
        holder.getTaoButton().setVisibility(View.VISIBLE);
        if (gift.isCanTao()) {
            if (gift.isCanQiang()) {
                holder.getTaoButton().setVisibility(View.GONE);
            } else {
                holder.getTaoButton().setVisibility(View.VISIBLE);
                holder.getResidue().setText("");
            }
        } else {
            holder.getTaoButton().setVisibility(View.GONE);
        }

        // The deadline view is always hidden.
        holder.getDeadline().setVisibility(View.GONE);
    }

    @Override
    protected BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        return createGiftHolder(parent, viewType);
    }

    protected GiftListHolder createGiftHolder(ViewGroup parent, int viewType) {
        return new GiftListHolder(LayoutInflater.from(getContext2()), parent);
    }
}
