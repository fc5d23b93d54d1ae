/*
 * Row holder for a game set item: it inflates item_game_set, lets ButterKnife bind its one name
 * TextView, and returns that view from getNameView.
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

public class GameSetHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.game_set_name)
    TextView gameSetName;//游戏名称

    /**
     * attachToRoot is false so the holder wraps the inflated row, not the container.
     */
    public GameSetHolder(LayoutInflater inflater, ViewGroup container) {
        this(inflater.inflate(R.layout.item_game_set, container, false));
    }

    public GameSetHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getNameView() {
        return gameSetName;
    }
}
