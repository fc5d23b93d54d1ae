/*
 * Holder for the item_channel layout with an image, a title, a comment text, a RelativeLayout
 * container and two further text views, itemChannelSub and itemChannelCancelsub. The inflater
 * constructor inflates the layout detached from its parent and delegates to the view constructor,
 * which binds all six annotated fields through ButterKnife; getters expose five of them.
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

public class ChannelItemHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.item_channel_img)
    ImageView itemChannelImg;
    @Bind(R.id.item_channel_title)
    TextView itemChannelTitle;
    @Bind(R.id.item_channel_coment)
    TextView itemChannelComent;
    /**
     * Bound like the others but has no getter, so only code in this package can reach it.
     */
    @Bind(R.id.item_channel_sub_layout)
    RelativeLayout itemChannelSubLayout;
    @Bind(R.id.item_channel_sub)
    TextView itemChannelSub;
    @Bind(R.id.item_channel_cancelsub)
    TextView itemChannelCancelsub;

    public ChannelItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_channel,parent,false));
    }

    public ChannelItemHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public TextView getItemChannelSub() {
        return itemChannelSub;
    }

    public ImageView getItemChannelImg() {
        return itemChannelImg;
    }

    public TextView getItemChannelTitle() {
        return itemChannelTitle;
    }

    public TextView getItemChannelCancelsub() {
        return itemChannelCancelsub;
    }

    public TextView getItemChannelComent() {
        return itemChannelComent;
    }
}
