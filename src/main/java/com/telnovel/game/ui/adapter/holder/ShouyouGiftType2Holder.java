/*
 * Row holders for an item with a top title, a recommended-gift area and a nested RecyclerView of
 * entries. Each constructor inflates or receives the row view, passes it to BaseAdapter.BaseHolder
 * and then has ButterKnife fill the @Bind fields, which the getters return. The inner
 * OrderYetListHolder does the same for each nested entry with its own layout.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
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

public class ShouyouGiftType2Holder extends BaseAdapter.BaseHolder {
    @Bind(R.id.game_top_name)
    TextView gameTopName;
    @Bind(R.id.order_yet_recyclerview)
    RecyclerView orderYetRecyclerview;
    @Bind(R.id.ralativeRecommendGift)
    RelativeLayout ralativeRecommendGift;
    @Bind(R.id.relativeTopTitle)
    RelativeLayout relativeTopTitle;

    public ShouyouGiftType2Holder(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params and the inflated view is
        // not added to it.
        this(layoutInflater.inflate(R.layout.item_shouyou_gift_type2, parent, false));
    }

    public ShouyouGiftType2Holder(View itemView) {
        super(itemView);
        // Binding has to follow super(itemView), and until it runs every @Bind field is null.
        ButterKnife.bind(this, itemView);
    }

    public TextView getGameTopName() {
        return gameTopName;
    }

    public RecyclerView getOrderYetRecyclerview() {
        return orderYetRecyclerview;
    }

    public RelativeLayout getRalativeRecommendGift() {
        return ralativeRecommendGift;
    }

    public RelativeLayout getRelativeTopTitle() {
        return relativeTopTitle;
    }

    /**
     * As a non-static inner class it can only be created through an existing outer holder, e.g.
     * outer.new OrderYetListHolder(inflater, parent).
     */
    public class OrderYetListHolder extends BaseAdapter.BaseHolder {
        @Bind(R.id.order_yet_icon)
        ImageView orderYetIcon;
        @Bind(R.id.order_yet_name)
        TextView orderYetName;
        @Bind(R.id.order_yet_giftCount)
        TextView orderYetGiftCount;

        public OrderYetListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public OrderYetListHolder(LayoutInflater inflater, ViewGroup parent) {
            this(inflater.inflate(R.layout.item_order_yet, parent, false));
        }

        public ImageView getOrderYetIcon() {
            return orderYetIcon;
        }

        public TextView getOrderYetName() {
            return orderYetName;
        }

        public TextView getOrderYetGiftCount() {
            return orderYetGiftCount;
        }
    }

}
