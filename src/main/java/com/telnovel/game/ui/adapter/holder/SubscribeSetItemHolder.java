/*
 * Wraps a subscription setting row with an icon, a check image, a name and a count, each exposed
 * by a getter for the adapter to set. The row is inflated from item_subscribe_set unattached and
 * handed to the base holder. ButterKnife then fills the four fields.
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

public class SubscribeSetItemHolder extends BaseAdapter.BaseHolder{

    @Bind(R.id.subscribe_icon)
    ImageView subscribeIcon;
    @Bind(R.id.subscribe_check)
    ImageView subscribeCheck;
    @Bind(R.id.subscribe_name)
    TextView subscribeName;
    @Bind(R.id.subscribe_count)
    TextView subscribeCount;

    public SubscribeSetItemHolder(LayoutInflater inflater,ViewGroup parent) {
        // The parent is given only so the row's layout params resolve; the list attaches the row
        // itself.
        this(inflater.inflate(R.layout.item_subscribe_set, parent, false));
    }

    public SubscribeSetItemHolder(View itemView) {
        super(itemView);
        // Binding after super ensures all four fields are set; a missing id throws and the holder
        // is not built.
        ButterKnife.bind(this,itemView);
    }

    public TextView getSubscribeName() {
        return subscribeName;
    }

    public ImageView getSubscribeIcon() {
        return subscribeIcon;
    }

    public ImageView getSubscribeCheck() {
        return subscribeCheck;
    }

    public TextView getSubscribeCount() {
        return subscribeCount;
    }
}
