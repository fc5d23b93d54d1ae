/*
 * Fills the six view fields of a new-game search row holder and clears them again. bind resolves
 * the icon, gift icon, name, category, star rating view and subscribe button by id, casting each
 * to the field's type, so the layout must contain every one of these ids. unbind resets all six
 * fields to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SearchNewGameListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.SearchNewGameListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_new_game_icon, "field 'mGameIcon'");
    target.mGameIcon = finder.castView(view, R.id.iv_new_game_icon, "field 'mGameIcon'");
    view = finder.findRequiredView(source, R.id.iv_new_game_gift_icon, "field 'mGameGiftIcon'");
    target.mGameGiftIcon = finder.castView(view, R.id.iv_new_game_gift_icon, "field 'mGameGiftIcon'");
    view = finder.findRequiredView(source, R.id.tv_new_game_name, "field 'mGameName'");
    target.mGameName = finder.castView(view, R.id.tv_new_game_name, "field 'mGameName'");
    view = finder.findRequiredView(source, R.id.tv_new_game_category, "field 'mGameCategory'");
    target.mGameCategory = finder.castView(view, R.id.tv_new_game_category, "field 'mGameCategory'");
    view = finder.findRequiredView(source, R.id.new_game_star, "field 'mGameStar'");
    target.mGameStar = finder.castView(view, R.id.new_game_star, "field 'mGameStar'");
    // The subscribe view is cast to the field's declared type. The layout's widget must therefore
    // be a BaseSubscribeButton or a subclass of it, or binding fails with this description in the
    // message.
    view = finder.findRequiredView(source, R.id.new_game_subscribe, "field 'mGameSubscribe'");
    target.mGameSubscribe = finder.castView(view, R.id.new_game_subscribe, "field 'mGameSubscribe'");
  }

  @Override public void unbind(T target) {
    target.mGameIcon = null;
    target.mGameGiftIcon = null;
    target.mGameName = null;
    target.mGameCategory = null;
    target.mGameStar = null;
    target.mGameSubscribe = null;
  }
}
