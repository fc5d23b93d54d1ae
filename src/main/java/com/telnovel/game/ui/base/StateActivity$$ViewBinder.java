/*
 * Binds the stateLayout view into mStateLayout of a StateActivity and clears it again, after the
 * toolbar binding of its parent binder.
 */
package com.telnovel.game.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StateLayout;

public class StateActivity$$ViewBinder<T extends com.telnovel.game.ui.base.StateActivity>
    extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the field, when the layout has no view with id stateLayout.
    view = finder.findRequiredView(source, R.id.stateLayout, "field 'mStateLayout'");
    target.mStateLayout = (StateLayout) finder.castView(view, R.id.stateLayout, "field 'mStateLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mStateLayout = null;
  }
}
