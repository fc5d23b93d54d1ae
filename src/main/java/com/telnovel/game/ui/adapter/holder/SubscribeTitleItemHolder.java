/*
 * Wraps a section title row holding a name text, an edit button and a RelativeLayout content area,
 * exposed through getters. Construction inflates item_subscribe_title unattached, hands it to the
 * base holder, and binds the three fields by id.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class SubscribeTitleItemHolder extends BaseAdapter.BaseHolder{

    @Bind(R.id.subscribe_title_name)
    TextView subscribeTitleName;
    @Bind(R.id.subscribe_title_edit)
    Button subscribeTitleEdit;
    @Bind(R.id.subscribe_title_content)
    RelativeLayout subscribeTitleContent;

    public SubscribeTitleItemHolder(LayoutInflater inflater,ViewGroup parent) {
        // attachToRoot false: the list adds the row, and the parent only resolves layout params.
        this(inflater.inflate(R.layout.item_subscribe_title, parent, false));
    }

    public SubscribeTitleItemHolder(View itemView) {
        super(itemView);
        // Runs after super; a layout lacking any of the three ids makes this throw.
        ButterKnife.bind(this,itemView);
    }

    public TextView getSubscribeTitleName() {
        return subscribeTitleName;
    }

    public Button getSubscribeTitleEdit() {
        return subscribeTitleEdit;
    }

    public RelativeLayout getSubscribeTitleContent() {
        return subscribeTitleContent;
    }
}
