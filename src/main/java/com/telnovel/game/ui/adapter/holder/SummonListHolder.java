/*
 * Wraps one game list row holding an icon, a name, a type text and a StarView. The getters expose
 * them under camelCase names for the adapter to fill. The row comes from item_summon_list,
 * inflated unattached, and its fields are bound by id after the base holder is set up.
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
import com.telnovel.game.ui.customview.StarView;

public class SummonListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.game_icon)
    ImageView game_icon;
    @Bind(R.id.game_name)
    TextView game_name;
    @Bind(R.id.game_type)
    TextView game_type;
    @Bind(R.id.game_star)
    StarView game_star;

    public SummonListHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent resolves layout params only; the list attaches the row.
        this(inflater.inflate(R.layout.item_summon_list, parent, false));
    }

    public SummonListHolder(View itemView) {
        super(itemView);
        // Binding after super fills all four fields; a missing or mistyped view throws here.
        ButterKnife.bind(this, itemView);
    }

    /**
     * The getters are the camelCase access point; the underscore field names stay as they are
     * because the binder writes to them.
     */
    public ImageView getGameIcon() {
        return game_icon;
    }

    public TextView getGameName() {
        return game_name;
    }

    public TextView getGameType() {
        return game_type;
    }

    public StarView getGameStar() {
        return game_star;
    }

}
