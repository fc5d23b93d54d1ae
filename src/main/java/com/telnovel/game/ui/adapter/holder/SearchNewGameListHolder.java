/*
 * Wraps one row of the new-game search list: a game icon, a gift icon, the name, category text, a
 * StarView rating and a subscribe button. Construction inflates the row layout when given an
 * inflater, then binds all six annotated fields through ButterKnife. After that the getters return
 * the bound views directly, and they return null after the binder's unbind.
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
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class SearchNewGameListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.iv_new_game_icon)
    ImageView mGameIcon;
    @Bind(R.id.iv_new_game_gift_icon)
    ImageView mGameGiftIcon;
    @Bind(R.id.tv_new_game_name)
    TextView mGameName;
    @Bind(R.id.tv_new_game_category)
    TextView mGameCategory;
    @Bind(R.id.new_game_star)
    StarView mGameStar;
    @Bind(R.id.new_game_subscribe)
    BaseSubscribeButton mGameSubscribe;

    public SearchNewGameListHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_search_new_game, parent, false));
    }

    public SearchNewGameListHolder(View itemView) {
        super(itemView);
        // Binding runs after super(itemView). Any id in the @Bind annotations that is missing from
        // the inflated view makes this call fail, because every lookup is required.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getIvGameLogo() {
        return mGameIcon;
    }

    public BaseSubscribeButton getSubscribeButton() {
        return mGameSubscribe;
    }

    public StarView getRatingView() {
        return mGameStar;
    }

    public TextView getTvGameType() {
        return mGameCategory;
    }

    public TextView getTvGameName() {
        return mGameName;
    }

    public ImageView getIvGift() {
        return mGameGiftIcon;
    }

}
