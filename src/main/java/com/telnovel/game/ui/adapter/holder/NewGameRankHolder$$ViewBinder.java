/*
 * Wires the seven row views of a NewGameRankHolder. bind looks up each id in source through the
 * finder and casts the result into the matching field. unbind sets the same seven fields back to
 * null. ButterKnife.bind on the holder reaches this class by its name, so bind runs once for each
 * holder as soon as it is constructed.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewGameRankHolder$$ViewBinder<T extends NewGameRankHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when a view is
   * not the field's type. A layout that drops or retypes any of these ids therefore fails here,
   * not at first use. The quoted strings only name the field in those error messages.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newgame_rank_icon, "field 'newgame_rank_icon'");
    target.newgame_rank_icon = finder.castView(view, R.id.newgame_rank_icon, "field 'newgame_rank_icon'");
    view = finder.findRequiredView(source, R.id.newgame_rank_gift, "field 'newgame_rank_gift'");
    target.newgame_rank_gift = finder.castView(view, R.id.newgame_rank_gift, "field 'newgame_rank_gift'");
    view = finder.findRequiredView(source, R.id.newgame_rank_type, "field 'newgame_rank_type'");
    target.newgame_rank_type = finder.castView(view, R.id.newgame_rank_type, "field 'newgame_rank_type'");
    view = finder.findRequiredView(source, R.id.newgame_rank_position, "field 'newgame_rank_position'");
    target.newgame_rank_position = finder.castView(view, R.id.newgame_rank_position, "field 'newgame_rank_position'");
    view = finder.findRequiredView(source, R.id.newgame_rank_name, "field 'newgame_rank_name'");
    target.newgame_rank_name = finder.castView(view, R.id.newgame_rank_name, "field 'newgame_rank_name'");
    view = finder.findRequiredView(source, R.id.newgame_rank_score, "field 'newgame_rank_score'");
    target.newgame_rank_score = finder.castView(view, R.id.newgame_rank_score, "field 'newgame_rank_score'");
    view = finder.findRequiredView(source, R.id.newgame_rank_subscribe, "field 'newgame_rank_subscribe'");
    target.newgame_rank_subscribe = finder.castView(view, R.id.newgame_rank_subscribe, "field 'newgame_rank_subscribe'");
  }

  /**
   * Clears exactly the fields that bind filled, so the holder stops referencing its views. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.newgame_rank_icon = null;
    target.newgame_rank_gift = null;
    target.newgame_rank_type = null;
    target.newgame_rank_position = null;
    target.newgame_rank_name = null;
    target.newgame_rank_score = null;
    target.newgame_rank_subscribe = null;
  }
}
