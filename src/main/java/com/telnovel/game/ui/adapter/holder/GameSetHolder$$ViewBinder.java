/*
 * Binds the single game_set_name TextView into GameSetHolder.gameSetName and nulls it on unbind; a
 * layout without that id makes bind throw, with the message naming gameSetName.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameSetHolder$$ViewBinder<T extends GameSetHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.game_set_name, "field 'gameSetName'");
    target.gameSetName = finder.castView(view, R.id.game_set_name, "field 'gameSetName'");
  }

  @Override public void unbind(T target) {
    target.gameSetName = null;
  }
}
