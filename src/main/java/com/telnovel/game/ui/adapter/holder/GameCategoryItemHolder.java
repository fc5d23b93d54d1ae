/*
 * Holds the views of one game category row inflated from item_game_category: an icon, a name and
 * nine buttons. The layout-inflating constructor delegates to the View constructor, which binds
 * every @Bind field through ButterKnife. The getters expose those views so adapter code can set
 * the name, load the icon and label the buttons. Each button getter is named by ordinal and
 * returns the button with the matching number; for example, getEighthTagButton returns
 * gameCategory8.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.adapter.base.BaseAdapter;

public class GameCategoryItemHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.game_category_icon)
    ImageView gameCategoryIcon;
    @Bind(R.id.game_category_name)
    TextView gameCategoryName;


    /**
     * The nine buttons share one type. Like the other fields, they stay package-private because
     * the binder assigns them directly.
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
    public GameCategoryItemHolder(View view){
        super(view);
        //绑定
        ButterKnife.bind(this, view);

    }

    public GameCategoryItemHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the returned view is the row root, so binding searches the row
        // and not parent. The parent is used only for layout parameters.
        this(inflater.inflate(R.layout.item_game_category, parent,false));
    }

    public TextView getGameCategoryName() {
        return gameCategoryName;
    }

    public Button getEighthTagButton() {
        return gameCategory8;
    }

    public ImageView getGameCategoryIcon() {
        return gameCategoryIcon;
    }

    public Button getSixthTagButton() {
        return gameCategory6;
    }

    public Button getFirstTagButton() {
        return gameCategory1;
    }

    public Button getThirdTagButton() {
        return gameCategory3;
    }

    public Button getSeventhTagButton() {
        return gameCategory7;
    }

    public Button getFifthTagButton() {
        return gameCategory5;
    }

    public Button getFourthTagButton() {
        return gameCategory4;
    }

    public Button getNinthTagButton() {
        return gameCategory9;
    }

    public Button getSecondTagButton() {
        return gameCategory2;
    }
}
