/*
 * Binds the stateLayout view into mStateLayout of a StateFragment and clears it on unbind; unlike
 * the activity binders it has no parent binder to call first.
 */
package com.telnovel.game.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.customview.StateLayout;

public class StateFragment$$ViewBinder<T extends com.telnovel.game.ui.base.StateFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the fragment's view has no stateLayout id.
    view = finder.findRequiredView(source, R.id.stateLayout, "field 'mStateLayout'");
    target.mStateLayout = (StateLayout) finder.castView(view, R.id.stateLayout, "field 'mStateLayout'");
  }

  @Override public void unbind(T target) {
    target.mStateLayout = null;
  }
}
