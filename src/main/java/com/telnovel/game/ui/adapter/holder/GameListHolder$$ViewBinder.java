/*
 * Wires the six views of a game list row into a GameListHolder and clears them again. bind looks
 * up each id in the source view, casts it to the field's type and writes it straight into the
 * holder's package-visible field. unbind sets the same six fields back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameListHolder$$ViewBinder<T extends GameListHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id goes through findRequiredView, so a layout lacking any of these ids makes bind throw,
   * with the quoted third argument naming the field in the message. castView fails the same way
   * when the found view is not of the field's type, for example if newgame_gamelist_star is not a
   * StarView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newgame_gamelist_icon, "field 'newgame_gamelist_icon'");
    target.newgame_gamelist_icon = finder.castView(view, R.id.newgame_gamelist_icon, "field 'newgame_gamelist_icon'");
    view = finder.findRequiredView(source, R.id.newgame_gamelist_star, "field 'newgame_gamelist_star'");
    target.newgame_gamelist_star = finder.castView(view, R.id.newgame_gamelist_star, "field 'newgame_gamelist_star'");
    view = finder.findRequiredView(source, R.id.newgame_gamelist_name, "field 'newgame_gamelist_name'");
    target.newgame_gamelist_name = finder.castView(view, R.id.newgame_gamelist_name, "field 'newgame_gamelist_name'");
    view = finder.findRequiredView(source, R.id.newgame_gamelist_type, "field 'newgame_gamelist_type'");
    target.newgame_gamelist_type = finder.castView(view, R.id.newgame_gamelist_type, "field 'newgame_gamelist_type'");
    view = finder.findRequiredView(source, R.id.newgame_gamelist_gift, "field 'newgame_gamelist_gift'");
    target.newgame_gamelist_gift = finder.castView(view, R.id.newgame_gamelist_gift, "field 'newgame_gamelist_gift'");
    view = finder.findRequiredView(source, R.id.newgame_gamelist_subscirbe, "field 'newgame_gamelist_subscirbe'");
    target.newgame_gamelist_subscirbe = finder.castView(view, R.id.newgame_gamelist_subscirbe, "field 'newgame_gamelist_subscirbe'");
  }

  @Override public void unbind(T target) {
    target.newgame_gamelist_icon = null;
    target.newgame_gamelist_star = null;
    target.newgame_gamelist_name = null;
    target.newgame_gamelist_type = null;
    target.newgame_gamelist_gift = null;
    target.newgame_gamelist_subscirbe = null;
  }
}
