package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

/**
 * Holder with nine category buttons and no icon or name, unlike GameCategoryItemHolder, though
 * both use ids game_category_1 to 9.
 */
public class GameCategoryPopItemHolder extends BaseAdapter.BaseHolder {


    @Bind(R.id.game_category_1)
    Button gameCategory1;
    @Bind(R.id.game_category_2)
    Button gameCategory2;
    @Bind(R.id.game_category_3)
    Button gameCategory3;
    @Bind(R.id.game_category_4)
    Button gameCategory4;
    @Bind(R.id.game_category_5)
    Button gameCategory5;
    @Bind(R.id.game_category_6)
    Button gameCategory6;
    @Bind(R.id.game_category_7)
    Button gameCategory7;
    @Bind(R.id.game_category_8)
    Button gameCategory8;
    @Bind(R.id.game_category_9)
    Button gameCategory9;
    /**
     * Binding after super; all nine button ids must be in the view or binding throws.
     */
    public GameCategoryPopItemHolder(View view){
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    /**
     * Inflates item_game_category_pop unattached.
     */
    public GameCategoryPopItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_game_category_pop, parent,false));
    }

    public Button getGameCategory9() {
        return gameCategory9;
    }

    public Button getGameCategory1() {
        return gameCategory1;
    }

    public Button getGameCategory2() {
        return gameCategory2;
    }

    public Button getGameCategory7() {
        return gameCategory7;
    }

    public Button getGameCategory4() {
        return gameCategory4;
    }

    public Button getGameCategory5() {
        return gameCategory5;
    }

    public Button getGameCategory8() {
        return gameCategory8;
    }

    public Button getGameCategory6() {
        return gameCategory6;
    }

    public Button getGameCategory3() {
        return gameCategory3;
    }
}
