/*
 * Holds the seven views of one rank row. The inflater constructor builds the row from
 * item_newgame_rank and passes it to the view constructor. That constructor has ButterKnife fill
 * the @Bind fields, and the getters then expose those views so callers can fill the row.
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
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

public class NewGameRankHolder extends BaseAdapter.BaseHolder {
    @Bind(R.id.newgame_rank_icon)
    ImageView newgame_rank_icon;
    @Bind(R.id.newgame_rank_gift)
    ImageView newgame_rank_gift;
    @Bind(R.id.newgame_rank_type)
    TextView newgame_rank_type;
    @Bind(R.id.newgame_rank_position)
    TextView newgame_rank_position;
    @Bind(R.id.newgame_rank_name)
    TextView newgame_rank_name;
    @Bind(R.id.newgame_rank_score)
    TextView newgame_rank_score;
    @Bind(R.id.newgame_rank_subscribe)
    BaseSubscribeButton newgame_rank_subscribe;

    public NewGameRankHolder(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, container only supplies layout params and the row is not added
        // to it here.
        this(inflater.inflate(R.layout.item_newgame_rank, container, false));
    }

    public NewGameRankHolder(View itemView) {
        super(itemView);
        // Binding inside the constructor means the fields are filled before any getter can run. A
        // layout missing a bound id throws at this point instead.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each getter returns its bound view unchanged, which is non-null from construction until the
     * binder's unbind clears it.
     */
    public BaseSubscribeButton getSubscribeButton() {
        return newgame_rank_subscribe;
    }

    public ImageView getRankIcon() {
        return newgame_rank_icon;
    }

    public ImageView getRankGift() {
        return newgame_rank_gift;
    }

    public TextView getRankType() {
        return newgame_rank_type;
    }

    public TextView getRankPosition() {
        return newgame_rank_position;
    }

    public TextView getRankName() {
        return newgame_rank_name;
    }

    public TextView getRankScore() {
        return newgame_rank_score;
    }
}
