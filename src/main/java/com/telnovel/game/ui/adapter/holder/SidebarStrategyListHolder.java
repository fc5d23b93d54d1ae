/*
 * Holder for one sidebar strategy row that exposes its icon and name views. The inflating
 * constructor delegates to the View one, which hands the row to BaseAdapter.BaseHolder and then
 * binds both fields, so the getters return bound views once construction finishes.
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

public class SidebarStrategyListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.iv_strategy_icon)
    ImageView mStrategyIcon;
    @Bind(R.id.tv_strategy_name)
    TextView mStrategyName;

    public SidebarStrategyListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SidebarStrategyListHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent only provides layout params; the view is not attached to it here.
        this(inflater.inflate(R.layout.item_sidebar_strategy, parent, false));
    }

    public ImageView getStrategyIcon() {
        return mStrategyIcon;
    }

    public TextView getStrategyName() {
        return mStrategyName;
    }

}
