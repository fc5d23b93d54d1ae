/*
 * Holder for the item_add layout that exposes its title text view; the inflater constructor builds
 * the row and the view constructor lets ButterKnife fill adTitle.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class AddHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.ad_title)
    TextView adTitle;
    public AddHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false inflates the row with the parent's layout params but does not attach it to
        // the parent.
        this(inflater.inflate(R.layout.item_add,parent,false));
    }

    public TextView getTitleView() {
        return adTitle;
    }

    public AddHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
