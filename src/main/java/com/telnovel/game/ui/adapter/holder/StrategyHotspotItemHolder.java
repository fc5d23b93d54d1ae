/*
 * Holder for one hotspot entry showing an image and a name. The LayoutInflater constructor
 * inflates item_strategy_hotspot without attaching it and chains to the View constructor. That
 * constructor registers the view with BaseAdapter.BaseHolder before ButterKnife fills the two
 * fields the getters return.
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

public class StrategyHotspotItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.hotspot_icon)
    ImageView hotspotIcon;
    @Bind(R.id.hotspot_name)
    TextView hotspotName;

    public StrategyHotspotItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyHotspotItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_hotspot, parent, false));
    }

    public ImageView getHotspotIcon() {
        return hotspotIcon;
    }

    public TextView getHotspotName() {
        return hotspotName;
    }

}
