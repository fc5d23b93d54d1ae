/*
 * Fills the icon, name and info fields of a GameHolder by id and clears them in unbind. A missing
 * id makes findRequiredView fail with the quoted field name, and a view of the wrong type makes
 * castView fail. So the bound layout must hold all three ids with matching types.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameHolder$$ViewBinder<T extends GameHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.game_icon, "field 'gameIcon'");
        target.gameIcon = finder.castView(view, R.id.game_icon, "field 'gameIcon'");
        view = finder.findRequiredView(source, R.id.game_name, "field 'gameName'");
        target.gameName = finder.castView(view, R.id.game_name, "field 'gameName'");
        view = finder.findRequiredView(source, R.id.game_info, "field 'gameInfo'");
        target.gameInfo = finder.castView(view, R.id.game_info, "field 'gameInfo'");
    }

    @Override public void unbind(T target) {
        target.gameIcon = null;
        target.gameName = null;
        target.gameInfo = null;
    }
}
