/*
 * Holds a row of nine buttons inflated from item_game_category_pop. Construction inflates the
 * layout without attaching it, then binds the buttons through ButterKnife, so each @Bind field is
 * set before the getters run. Each getter is named by ordinal and returns the button whose field
 * number matches; for example, getNinthTagButton returns gameCategory9. Unlike
 * GameCategoryItemHolder, it has no icon or name view.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class GameCategoryPopItemHolder extends BaseAdapter.BaseHolder {


    /**
     * The fields are package-private because the binder in this package writes them directly.
     * Making them private would break that assignment.
     */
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
    public GameCategoryPopItemHolder(View view){
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    public GameCategoryPopItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_game_category_pop, parent,false));
    }

    public Button getNinthTagButton() {
        return gameCategory9;
    }

    public Button getFirstTagButton() {
        return gameCategory1;
    }

    public Button getSecondTagButton() {
        return gameCategory2;
    }

    public Button getSeventhTagButton() {
        return gameCategory7;
    }

    public Button getFourthTagButton() {
        return gameCategory4;
    }

    public Button getFifthTagButton() {
        return gameCategory5;
    }

    public Button getEighthTagButton() {
        return gameCategory8;
    }

    public Button getSixthTagButton() {
        return gameCategory6;
    }

    public Button getThirdTagButton() {
        return gameCategory3;
    }
}
