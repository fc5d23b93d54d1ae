/*
 * Connects the nine view fields of a NewGameDetailHeaderHolder to views in its layout and releases
 * them again. bind fetches each view by id from source, casts it to the field's declared type
 * (TextView, StarView, RelativeLayout, BaseSubscribeButton or ImageView) and assigns it. unbind
 * nulls the same nine fields. The two methods must stay in step: a field added to one and not the
 * other either stays null or keeps pointing at an old view.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StarView;
import com.telnovel.game.ui.customview.subscribe.BaseSubscribeButton;

/**
 * 新游详情头 绑定
 */
public class NewGameDetailHolder$NewGameDetailHeaderHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, and each value is used only by the cast that
        // follows it.
        View view;
        // Every lookup is required. If any of the nine ids is absent from source, binding stops
        // with an error built from the quoted field description, and the fields after it stay
        // unset.
        view = finder.findRequiredView(source, R.id.newgame_detail_header_name, "field 'newgame_detail_header_name'");
        target.newgame_detail_header_name = finder.castView(view, R.id.newgame_detail_header_name, "field 'newgame_detail_header_name'");
        view = finder.findRequiredView(source, R.id.newgame_detail_header_star, "field 'newgame_detail_header_star'");
        target.newgame_detail_header_star = finder.castView(view, R.id.newgame_detail_header_star, "field 'newgame_detail_header_star'");
        view = finder.findRequiredView(source, R.id.newgame_detail_header_gift_contnet, "field 'newgame_detail_header_gift_contnet'");
        target.newgame_detail_header_gift_contnet = finder.castView(view, R.id.newgame_detail_header_gift_contnet, "field 'newgame_detail_header_gift_contnet'");
        view = finder.findRequiredView(source, R.id.newgame_detail_header_gift_name, "field 'newgame_detail_header_gift_name'");
        target.newgame_detail_header_gift_name = finder.castView(view, R.id.newgame_detail_header_gift_name, "field 'newgame_detail_header_gift_name'");
        view = finder.findRequiredView(source, R.id.newgame_detail_subscribe, "field 'newgame_detail_subscribe'");
        target.newgame_detail_subscribe = finder.castView(view, R.id.newgame_detail_subscribe, "field 'newgame_detail_subscribe'");
        view = finder.findRequiredView(source, R.id.newgame_detail_subcount, "field 'newgame_detail_subcount'");
        target.newgame_detail_subcount = finder.castView(view, R.id.newgame_detail_subcount, "field 'newgame_detail_subcount'");
        view = finder.findRequiredView(source, R.id.newgame_detail_header_description, "field 'newgame_detail_header_description'");
        target.newgame_detail_header_description = finder.castView(view, R.id.newgame_detail_header_description, "field 'newgame_detail_header_description'");
        // The last two fields use camelCase names while their ids keep underscores, so the
        // description string follows the field name and not the id.
        view = finder.findRequiredView(source, R.id.newgame_detail_line, "field 'newgameDetailLine'");
        target.newgameDetailLine = finder.castView(view, R.id.newgame_detail_line, "field 'newgameDetailLine'");
        view = finder.findRequiredView(source, R.id.newgame_detail_header_star_text, "field 'newgameDetailHeaderStarText'");
        target.newgameDetailHeaderStarText = finder.castView(view, R.id.newgame_detail_header_star_text, "field 'newgameDetailHeaderStarText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the header views, and the holder's
        // getters return null after this.
        target.newgame_detail_header_name = null;
        target.newgame_detail_header_star = null;
        target.newgame_detail_header_gift_contnet = null;
        target.newgame_detail_header_gift_name = null;
        target.newgame_detail_subscribe = null;
        target.newgame_detail_subcount = null;
        target.newgame_detail_header_description = null;
        target.newgameDetailLine = null;
        target.newgameDetailHeaderStarText = null;
    }
}
