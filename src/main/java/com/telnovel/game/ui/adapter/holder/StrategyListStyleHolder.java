/*
 * Holder whose row is a single FrameLayout container from item_strategy_list_style. Construction
 * inflates the layout without attaching it, passes it to BaseAdapter.BaseHolder and binds the
 * container. getStyleListContainer then hands the container to callers.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class StrategyListStyleHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.style_list_container)
    FrameLayout styleListContainer;

    public StrategyListStyleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyListStyleHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_list_style, parent, false));
    }

    public FrameLayout getStyleListContainer() {
        return styleListContainer;
    }
}
