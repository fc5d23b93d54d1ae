/*
 * Looks up the menu icon and name views inside a strategy menu row by resource id and stores them
 * on the holder's fields. It then clears those fields again in unbind. ButterKnife.bind in the
 * holder's constructor reaches bind, and findRequiredView throws if either id is missing from the
 * row.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class StrategyMenuItemHolder$$ViewBinder<T extends StrategyMenuItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description only feeds the error message when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.menu_icon, "field 'menuIcon'");
    target.menuIcon = finder.castView(view, R.id.menu_icon, "field 'menuIcon'");
    view = finder.findRequiredView(source, R.id.menu_name, "field 'menuName'");
    target.menuName = finder.castView(view, R.id.menu_name, "field 'menuName'");
  }

  @Override public void unbind(T target) {
    target.menuIcon = null;
    target.menuName = null;
  }
}
