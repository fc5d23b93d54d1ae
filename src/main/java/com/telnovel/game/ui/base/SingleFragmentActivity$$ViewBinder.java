/*
 * Binds the appBar field of a SingleFragmentActivity and clears it again, on top of the toolbar
 * binding done by its parent binder.
 */
package com.telnovel.game.ui.base;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class SingleFragmentActivity$$ViewBinder<T extends com.telnovel.game.ui.base.SingleFragmentActivity>
    extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // super.bind runs first so mToolbar is set too; findRequiredView fails, naming the field, when
    // no view has id app_bar.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'appBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the field stops the activity from keeping the view after unbinding.
    target.appBar = null;
  }
}
