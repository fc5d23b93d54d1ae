/*
 * Holds one gift row. The constructors inflate item_gift and let ButterKnife fill the annotated
 * fields through GiftListHolder$$ViewBinder, and the getters hand those views to the caller that
 * fills the row. Most getters return a bound field. getTaoButton instead searches the row on every
 * call for a view that is not bound at all.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * Row holder for the gift list. Fifteen views are bound; all but ivGiftGameType have getters.
 */
public class GiftListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.iv_gift_padding)
    ImageView ivGiftPadding;
    @Bind(R.id.iv_gift_logo)
    ImageView ivGiftLogo;//礼包logo
    @Bind(R.id.iv_gift_tag)
    TextView ivGiftTag;//礼包小标签 文字
    @Bind(R.id.frame_gift_logo)
    RelativeLayout frameGiftLogo;//礼包logo的容器
    @Bind(R.id.iv_gift_tag_hot)
    ImageView ivGiftTagHot;//礼包主题角标
    @Bind(R.id.iv_gift_tag_quality)
    ImageView ivGiftTagQuality;//礼包品质角标
    @Bind(R.id.iv_gift_tag_unique)
    ImageView ivGiftTagUnique;//礼包唯一角标
    @Bind(R.id.tv_game_name)
    TextView tvGameName;//游戏名称
    @Bind(R.id.tv_gift_name)
    TextView tvGiftName;//礼包名称
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;//有效期
    @Bind(R.id.tv_residue)
    TextView tvResidue;//数量
    @Bind(R.id.iv_gift_new)
    ImageView ivGiftNew;//new标签
    @Bind(R.id.iv_gift_recommend)
    ImageView ivGiftRecommend;//推荐标签
    @Bind(R.id.iv_gift_game_type)
    ImageView ivGiftGameType;//游戏类型标签
    @Bind(R.id.tv_gift_condition)
    TextView tvGiftCondition;//领取条件

    public GiftListHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_gift, viewGroup, false));
    }

    public GiftListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public ImageView getLogo() {
        return ivGiftLogo;
    }

    /**
     * Returns the TextView held in ivGiftTag; the field is a TextView despite its iv prefix.
     */
    public TextView getTag() {
        return ivGiftTag;
    }

    public RelativeLayout getLogoFrame() {
        return frameGiftLogo;
    }

    public ImageView getHotTag() {
        return ivGiftTagHot;
    }

    public ImageView getQualityTag() {
        return ivGiftTagQuality;
    }

    public ImageView getUniqueTag() {
        return ivGiftTagUnique;
    }

    public TextView getGameName() {
        return tvGameName;
    }

    public TextView getGiftName() {
        return tvGiftName;
    }

    public TextView getDeadline() {
        return tvDeadline;
    }

    public TextView getResidue() {
        return tvResidue;
    }

    public ImageView getNewTag() {
        return ivGiftNew;
    }

    public ImageView getRecommendTag() {
        return ivGiftRecommend;
    }

    public TextView getCondition() {
        return tvGiftCondition;
    }

    /**
     * This is the only way to reach ivGiftPadding; the getter and field names differ, so trace
     * uses by searching for the field.
     */
    public ImageView getExtraView() {
        return ivGiftPadding;
    }

    /**
     * Looks up tv_gift_tao in itemView on each call rather than caching it, and gets null back if
     * the inflated layout has no such view, so callers must check the result before using it.
     */
    public View getTaoButton() {
        return itemView.findViewById(R.id.tv_gift_tao);
    }
}
