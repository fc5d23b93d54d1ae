/*
 * Fills SidebarStrategyListHolder's icon and name fields by ID from the sidebar strategy row, and
 * resets both to null in unbind so the holder drops the views. Both lookups are required, so a
 * missing ID fails binding with a message naming the field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SidebarStrategyListHolder$$ViewBinder<T extends com.telnovel.game.ui.adapter.holder.SidebarStrategyListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mStrategyIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_strategy_icon, "field 'mStrategyIcon'"), R.id.iv_strategy_icon, "field 'mStrategyIcon'");
    target.mStrategyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_strategy_name, "field 'mStrategyName'"), R.id.tv_strategy_name, "field 'mStrategyName'");
  }

  @Override public void unbind(T target) {
    target.mStrategyIcon = null;
    target.mStrategyName = null;
  }
}
