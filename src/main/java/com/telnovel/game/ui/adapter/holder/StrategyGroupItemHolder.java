/*
 * Holder for a group row with an icon, a title and a second image. Construction inflates
 * item_strategy_group, hands the view to BaseAdapter.BaseHolder and binds all three fields. There
 * are getters for the icon and title, while groupNext is reached through its package-visible
 * field.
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

public class StrategyGroupItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.group_icon)
    ImageView groupIcon;
    @Bind(R.id.group_title)
    TextView groupTitle;
    @Bind(R.id.group_next)
    ImageView groupNext;

    public StrategyGroupItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public StrategyGroupItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_strategy_group, parent, false));
    }

    public ImageView getGroupIcon() {
        return groupIcon;
    }

    public TextView getGroupTitle() {
        return groupTitle;
    }

}
