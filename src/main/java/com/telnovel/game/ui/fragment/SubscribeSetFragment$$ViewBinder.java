/*
 * Binds the fragment's radio group from the subscribe_set view and clears it on unbind, each time
 * after the ScrollFragment binder has handled the base class's views.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollFragment$$ViewBinder;

public class SubscribeSetFragment$$ViewBinder<T extends com.telnovel.game.ui.fragment.SubscribeSetFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.subscribe_set, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.subscribe_set, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Cleared after the superclass unbind so the fragment keeps no reference to the released view.
    target.radioGroup = null;
  }
}
