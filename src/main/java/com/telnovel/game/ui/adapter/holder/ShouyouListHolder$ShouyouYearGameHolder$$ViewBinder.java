/*
 * Binds the three views of a year-game row to a ShouyouYearGameHolder and clears them. Each id is
 * required and cast to the field's type, so the subscribe view must be a BaseSubscribeButton.
 * unbind nulls the same fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouListHolder$ShouyouYearGameHolder$$ViewBinder<T extends ShouyouListHolder.ShouyouYearGameHolder> implements ButterKnife.ViewBinder<T> {
  public ShouyouListHolder$ShouyouYearGameHolder$$ViewBinder() {
  }

  /**
   * A missing id or a mismatched type throws with the field text, while the holder is still being
   * built.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.shouyou_year_game_name = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_year_game_name, "field 'shouyou_year_game_name'"), R.id.shouyou_year_game_name, "field 'shouyou_year_game_name'");
    target.shouyou_year_game_intro = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_year_game_intro, "field 'shouyou_year_game_intro'"), R.id.shouyou_year_game_intro, "field 'shouyou_year_game_intro'");
    target.shouyou_year_game_subscribe = finder.castView((View)finder.findRequiredView(source, R.id.shouyou_year_game_subscribe, "field 'shouyou_year_game_subscribe'"), R.id.shouyou_year_game_subscribe, "field 'shouyou_year_game_subscribe'");
  }

  @Override
  public void unbind(T target) {
    target.shouyou_year_game_name = null;
    target.shouyou_year_game_intro = null;
    target.shouyou_year_game_subscribe = null;
  }
}
