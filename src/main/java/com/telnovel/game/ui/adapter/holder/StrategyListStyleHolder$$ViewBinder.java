/*
 * Assigns the style_list_container view to StrategyListStyleHolder, cast to FrameLayout, and
 * clears it in unbind. A layout without that ID fails binding with an error naming the field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyListStyleHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyListStyleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.styleListContainer = finder.castView((View) finder.findRequiredView(source, R.id.style_list_container, "field 'styleListContainer'"), R.id.style_list_container, "field 'styleListContainer'");
  }

  @Override public void unbind(T target) {
    target.styleListContainer = null;
  }
}
