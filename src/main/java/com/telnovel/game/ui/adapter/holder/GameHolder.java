/*
 * Holds the icon, name and info views of one game row inflated from item_game. The inflating
 * constructor passes the row root to the View constructor, which binds the three fields through
 * ButterKnife. The getters return those views unchanged, so callers fill them directly.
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

public class GameHolder extends BaseAdapter.BaseHolder {


    @Bind(R.id.game_icon)
    ImageView gameIcon;
    @Bind(R.id.game_name)
    TextView gameName;
    @Bind(R.id.game_info)
    TextView gameInfo;



    public GameHolder(View view){
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    public GameHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_game, parent,false));
    }

    public TextView getGameName() {
        return gameName;
    }

    public TextView getGameInfo() {
        return gameInfo;
    }

    public ImageView getGameIcon() {
        return gameIcon;
    }
}
