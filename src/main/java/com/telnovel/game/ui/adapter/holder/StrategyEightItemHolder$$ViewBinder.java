/*
 * Looks up eight_icon and eight_name by ID for StrategyEightItemHolder, casts each to its field
 * type, and clears both fields in unbind. A layout missing either ID makes binding fail with an
 * error naming the field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyEightItemHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyEightItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.eightIcon = finder.castView((View) finder.findRequiredView(source, R.id.eight_icon, "field 'eightIcon'"), R.id.eight_icon, "field 'eightIcon'");
    target.eightName = finder.castView((View) finder.findRequiredView(source, R.id.eight_name, "field 'eightName'"), R.id.eight_name, "field 'eightName'");
  }

  @Override public void unbind(T target) {
    target.eightIcon = null;
    target.eightName = null;
  }
}
