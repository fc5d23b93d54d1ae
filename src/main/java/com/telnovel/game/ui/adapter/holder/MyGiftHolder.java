/*
 * Inflates item_my_gift_top into a holder that binds no views, so the row shows only its layout's
 * fixed content.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class MyGiftHolder extends BaseAdapter.BaseHolder {

    public MyGiftHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_my_gift_top, parent, false));
    }

    public MyGiftHolder(View itemView) {
        super(itemView);

    }

}
