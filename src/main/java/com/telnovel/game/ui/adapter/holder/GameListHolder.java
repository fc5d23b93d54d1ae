/*
 * Holds the views of one game list row. A constructor inflates item_newgame_gamelist, hands the
 * row to the base holder and has ButterKnife fill the six annotated fields, which the getters then
 * return to the caller. GameListHolder$$ViewBinder reads and writes these fields directly, so they
 * must stay non-private and keep names and types that match it.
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

/**
 * 游戏列表
 */
public class GameListHolder extends BaseAdapter.BaseHolder {

    @Bind(R.id.newgame_gamelist_icon)
    ImageView newgame_gamelist_icon;//图标
    @Bind(R.id.newgame_gamelist_star)
    StarView newgame_gamelist_star;//星
    @Bind(R.id.newgame_gamelist_name)
    TextView newgame_gamelist_name;//名称
    @Bind(R.id.newgame_gamelist_type)
    TextView newgame_gamelist_type;//类型
    @Bind(R.id.newgame_gamelist_gift)
    ImageView newgame_gamelist_gift;//礼物
    @Bind(R.id.newgame_gamelist_subscirbe)
    BaseSubscribeButton newgame_gamelist_subscirbe;//订阅按钮

    /**
     * attachToRoot is false, so the returned view is the row itself, given the container's layout
     * params but not added to it; with true the holder would wrap the container instead.
     */
    public GameListHolder(LayoutInflater inflater, ViewGroup container){
        this(inflater.inflate(R.layout.item_newgame_gamelist, container, false));
    }

    public GameListHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public BaseSubscribeButton getSubscribeButton(){
        return newgame_gamelist_subscirbe;
    }

    public ImageView getIcon(){
        return newgame_gamelist_icon;
    }

    public StarView getStar(){
        return newgame_gamelist_star;
    }

    public TextView getName(){
        return newgame_gamelist_name;
    }

    public TextView getType(){
        return newgame_gamelist_type;
    }

    public ImageView getGift(){
        return newgame_gamelist_gift;
    }
}
