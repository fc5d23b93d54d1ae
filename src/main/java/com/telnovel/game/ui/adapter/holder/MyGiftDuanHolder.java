/*
 * Holds one gift row with a logo image and game name, gift name and deadline texts. The row is
 * inflated from item_my_duan_gift and its fields are filled by ButterKnife. The getters give the
 * adapter access to the four visible fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class MyGiftDuanHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.iv_gift_logo)
    ImageView ivGiftLogo;
    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.tv_gift_name)
    TextView tvGiftName;
    @Bind(R.id.tv_deadline)
    TextView tvDeadline;
    /**
     * Bound but exposed by no getter, so only code in this package can reach it, through the
     * package-private field.
     */
    @Bind(R.id.iv_gift_padding)
    ImageView ivGiftPadding;

    public MyGiftDuanHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_my_duan_gift, parent, false));
    }

    public MyGiftDuanHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvGiftLogo() {
        return ivGiftLogo;
    }

    public TextView getTvGameName() {
        return tvGameName;
    }

    public TextView getTvGiftName() {
        return tvGiftName;
    }

    public TextView getTvDeadline() {
        return tvDeadline;
    }

}
