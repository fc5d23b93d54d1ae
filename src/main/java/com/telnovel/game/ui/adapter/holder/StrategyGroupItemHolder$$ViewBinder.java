/*
 * Assigns StrategyGroupItemHolder's three fields from group_icon, group_title and group_next in
 * the row view, and sets them back to null in unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyGroupItemHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.StrategyGroupItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so the layout must contain all three IDs or binding stops with an
    // error naming the field.
    target.groupIcon = finder.castView((View) finder.findRequiredView(source, R.id.group_icon, "field 'groupIcon'"), R.id.group_icon, "field 'groupIcon'");
    target.groupTitle = finder.castView((View) finder.findRequiredView(source, R.id.group_title, "field 'groupTitle'"), R.id.group_title, "field 'groupTitle'");
    target.groupNext = finder.castView((View) finder.findRequiredView(source, R.id.group_next, "field 'groupNext'"), R.id.group_next, "field 'groupNext'");
  }

  @Override public void unbind(T target) {
    target.groupIcon = null;
    target.groupTitle = null;
    target.groupNext = null;
  }
}
