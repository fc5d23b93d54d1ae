/*
 * Wraps a subscription management row holding an icon, a name and a delete image for the adapter
 * to fill and attach listeners to. Construction inflates item_subscribe_manager without attaching
 * it, passes it to the base holder, and binds the three fields by id.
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

public class SubscribeManagerItemHolder extends BaseAdapter.BaseHolder{

    @Bind(R.id.subscribe_icon)
    ImageView subscribeIcon;
    @Bind(R.id.subscribe_name)
    TextView subscribeName;
    @Bind(R.id.subscribe_delete)
    ImageView subscribeDelete;

    public SubscribeManagerItemHolder(LayoutInflater inflater,ViewGroup parent) {
        // attachToRoot false lets the list place the row; the parent only supplies layout params.
        this(inflater.inflate(R.layout.item_subscribe_manager, parent, false));
    }

    public SubscribeManagerItemHolder(View itemView) {
        super(itemView);
        // Runs after super so the fields are assigned before any getter is used; a missing id
        // throws here.
        ButterKnife.bind(this,itemView);
    }

    public TextView getSubscribeName() {
        return subscribeName;
    }

    public ImageView getSubscribeIcon() {
        return subscribeIcon;
    }

    public ImageView getSubscribeDelete() {
        return subscribeDelete;
    }
}
