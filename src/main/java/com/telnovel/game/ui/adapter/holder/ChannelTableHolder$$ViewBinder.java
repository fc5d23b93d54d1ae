/*
 * Binds a ChannelTableHolder's one field: bind fetches the required tl_content view from the
 * source and casts it into mTableLayout as a TableLayout, and unbind sets it back to null.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ChannelTableHolder$$ViewBinder<T extends ChannelTableHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_content, "field 'mTableLayout'");
    target.mTableLayout = finder.castView(view, R.id.tl_content, "field 'mTableLayout'");
  }

  @Override public void unbind(T target) {
    target.mTableLayout = null;
  }
}
