/*
 * Holder for one tag row with a single TextView; the inflating constructor builds
 * item_entrance_tag and delegates to the View constructor, which binds the field.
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

public class EntranceTagItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.entrance_tag)
    TextView entranceTag;

    public EntranceTagItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // parent is passed only for layout params; attachToRoot is false because RecyclerView adds
        // the row.
        this(inflater.inflate(R.layout.item_entrance_tag, parent, false));
    }

    public EntranceTagItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getEntranceTag() {
        return entranceTag;
    }
}
