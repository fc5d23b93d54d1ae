/*
 * Wraps one strategy menu row, holding its icon and name views for an adapter to fill. The
 * layout-inflating constructor delegates to the View constructor, which hands the row to the base
 * holder. It then lets ButterKnife assign the annotated fields, which the getters return.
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

public class StrategyMenuItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.menu_icon)
    ImageView menuIcon;
    @Bind(R.id.menu_name)
    TextView menuName;

    public StrategyMenuItemHolder(LayoutInflater inflater,ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // it, while leaving the actual adding to the list.
        this(inflater.inflate(R.layout.item_strategy_menu, parent, false));
    }

    public StrategyMenuItemHolder(View itemView) {
        super(itemView);
        // Binding after super means the fields are filled before the holder is returned. The
        // fields stay package-private because the binder assigns them directly.
        ButterKnife.bind(this,itemView);
    }

    public TextView getMenuName() {
        return menuName;
    }

    public ImageView getMenuIcon() {
        return menuIcon;
    }
}
