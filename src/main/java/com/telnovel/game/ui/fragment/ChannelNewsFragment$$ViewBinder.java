/*
 * Binds the ChannelNewsFragment views after the parent binder has run. It stores the empty-state
 * layout and the list container in the fragment's fields, and hooks a debounced click on
 * channel_sub_text to subTextClick; unbind clears the two fields.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollFragment$$ViewBinder;

public class ChannelNewsFragment$$ViewBinder<T extends ChannelNewsFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.channel_nodata_layout, "field 'subTextLayout'");
    target.subTextLayout = view;
    view = finder.findRequiredView(source, R.id.fragment_page, "field 'fragment'");
    target.fragment = view;
    // This view is not stored in a field; it only receives the listener, which unbind does not
    // remove.
    view = finder.findRequiredView(source, R.id.channel_sub_text, "method 'subTextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.subTextClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.subTextLayout = null;
    target.fragment = null;
  }
}
