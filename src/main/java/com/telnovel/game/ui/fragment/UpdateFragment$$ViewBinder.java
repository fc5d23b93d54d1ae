/*
 * Finds the required download_update_all view and routes its clicks through a
 * DebouncingOnClickListener to the fragment's onClick(), so repeated taps are debounced. No view
 * fields are kept, so unbind only calls the parent.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollFragment$$ViewBinder;

public class UpdateFragment$$ViewBinder<T extends UpdateFragment> extends ScrollFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The string names the click method in the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.download_update_all, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
