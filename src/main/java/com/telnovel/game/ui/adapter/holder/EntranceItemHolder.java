/*
 * Row holder with a title and an inner RecyclerView for tags, built either by inflating
 * item_yys_entrance or from a ready view, and then bound by ButterKnife.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;

public class EntranceItemHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.entrance_title)
    TextView entranceTitle;
    @Bind(R.id.entrance_tag_list)
    RecyclerView entranceTagList;

    public EntranceItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; RecyclerView attaches the
        // row itself.
        this(inflater.inflate(R.layout.item_yys_entrance, parent, false));
    }

    public EntranceItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getEntranceTitle() {
        return entranceTitle;
    }

    public RecyclerView getEntranceTagList() {
        return entranceTagList;
    }
}
