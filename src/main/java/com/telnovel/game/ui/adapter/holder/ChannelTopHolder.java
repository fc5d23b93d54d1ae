/*
 * Holder for the item_channel_top layout binding one RelativeLayout, which has no getter and is
 * reachable only within this package. The inflater constructor inflates the layout detached from
 * its parent, and the view constructor runs ButterKnife.bind.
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

public class ChannelTopHolder extends BaseAdapter.BaseHolder{
    @Bind(R.id.channel_top_layout)
    RelativeLayout channelTopLayout;

    public ChannelTopHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_channel_top,parent,false));
    }

    public ChannelTopHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
