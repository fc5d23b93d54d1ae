/*
 * Binds the toolbar view into mToolbar and clears it on unbind; the state and single-fragment
 * binders call this first through super.
 */
package com.telnovel.game.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ToolbarActivity$$ViewBinder<T extends com.telnovel.game.ui.base.ToolbarActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming the field, when no view has id toolbar.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
