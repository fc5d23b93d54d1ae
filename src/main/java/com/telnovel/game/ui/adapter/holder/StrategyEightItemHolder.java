/*
 * Holder for one icon-and-name cell built from item_strategy_eight. The inflating constructor
 * delegates to the View constructor, which passes the view to BaseAdapter.BaseHolder and then
 * binds both fields through ButterKnife. Callers get the views from getEightIcon and getEightName
 * and set their content themselves.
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

public class StrategyEightItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.eight_icon)
    ImageView eightIcon;
    @Bind(R.id.eight_name)
    TextView eightName;

    public StrategyEightItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyEightItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_eight, parent, false));
    }

    public ImageView getEightIcon() {
        return eightIcon;
    }

    public TextView getEightName() {
        return eightName;
    }

}
