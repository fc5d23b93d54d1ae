/*
 * Wraps one profession row with an icon, a name and a content text, exposed through getters for
 * the adapter to fill. Construction inflates item_strategy_profession unattached, passes the view
 * to the base holder, then binds the three annotated fields by id.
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

public class StrategyProfessionItemHolder extends BaseAdapter.BaseHolder{

    @Bind(R.id.profession_icon)
    ImageView professionIcon;
    @Bind(R.id.profession_name)
    TextView professionName;
    @Bind(R.id.profession_content)
    TextView professionContent;

    public StrategyProfessionItemHolder(LayoutInflater inflater,ViewGroup parent) {
        // The parent is used only for layout params; attachToRoot false keeps the row out of the
        // parent until the list adds it.
        this(inflater.inflate(R.layout.item_strategy_profession, parent, false));
    }

    public StrategyProfessionItemHolder(View itemView) {
        super(itemView);
        // Must follow super; if the layout lacks any of the three ids, ButterKnife throws here and
        // no holder is created.
        ButterKnife.bind(this,itemView);
    }

    public TextView getProfessionContent() {
        return professionContent;
    }

    public ImageView getProfessionIcon() {
        return professionIcon;
    }

    public TextView getProfessionName() {
        return professionName;
    }
}
