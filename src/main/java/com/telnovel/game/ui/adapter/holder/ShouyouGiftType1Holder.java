/*
 * Represents a gift row with two RelativeLayout areas, the views with ids relativeGiftPassword and
 * relativeMyGift. ButterKnife binds them from item_shouyou_gift_type1 at construction.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class ShouyouGiftType1Holder extends BaseAdapter.BaseHolder {

    @Bind(R.id.relativeMyGift)
    RelativeLayout relativeMyGift;
    @Bind(R.id.relativeGiftPassword)
    RelativeLayout relativeGiftPassword;

    public ShouyouGiftType1Holder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_shouyou_gift_type1, parent, false));
    }

    public ShouyouGiftType1Holder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Returns the bound relativeGiftPassword view, or null after the binder's unbind.
     * getMyGiftView follows the same rule for relativeMyGift.
     */
    public RelativeLayout getPasswordView() {
        return relativeGiftPassword;
    }

    public RelativeLayout getMyGiftView() {
        return relativeMyGift;
    }
}
