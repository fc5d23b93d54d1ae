/*
 * Holds one row of a message center list: a CheckBox, the ImageView ivRead, and the text views
 * titleContent and pushTime. The row is inflated from message_center_list_item and ButterKnife
 * fills its fields. The adapter sets content and state through the getters.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class MsgCenterHolder extends BaseAdapter.BaseHolder{
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.iv_read)
    ImageView ivRead;
    @Bind(R.id.title_content)
    TextView titleContent;
    @Bind(R.id.push_time)
    TextView pushTime;

    public MsgCenterHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent.
        this(inflater.inflate(R.layout.message_center_list_item, parent, false));
    }

    public MsgCenterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getTitleContent() {
        return titleContent;
    }

    public ImageView getIvRead() {
        return ivRead;
    }



    public CheckBox getCheckbox() {
        return checkbox;
    }

    public TextView getPushTime() {
        return pushTime;
    }
}
