/*
 * Binds the fragment's toolbar, its four buttons and the page container from the inflated layout
 * into the fragment's fields, and clears them again on unbind. bind lets the parent binder fill
 * inherited fields first, then looks up each id as a required view and casts it into its field.
 * Each of the four buttons gets a debouncing listener that forwards the click to the fragment's
 * single onClick, which switches on the view id.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class WebviewFragment$$ViewBinder<T extends com.telnovel.game.ui.fragment.WebviewFragment> extends com.telnovel.game.ui.base.StateFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.webToolLayout, "field 'webToolLayout'");
    target.webToolLayout = finder.castView(view, R.id.webToolLayout, "field 'webToolLayout'");
    view = finder.findRequiredView(source, R.id.gobackIv, "field 'gobackIv' and method 'onClick'");
    target.gobackIv = finder.castView(view, R.id.gobackIv, "field 'gobackIv'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid taps
    // reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forwardIv, "field 'forwardIv' and method 'onClick'");
    target.forwardIv = finder.castView(view, R.id.forwardIv, "field 'forwardIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refreshIv, "field 'refreshIv' and method 'onClick'");
    target.refreshIv = finder.castView(view, R.id.refreshIv, "field 'refreshIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.homeIv, "field 'homeIv' and method 'onClick'");
    target.homeIv = finder.castView(view, R.id.homeIv, "field 'homeIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.webViewContainer, "field 'webviewContainer'");
    target.webviewContainer = finder.castView(view, R.id.webViewContainer, "field 'webviewContainer'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are released first, then the same six fields bound above are nulled, so
    // the fragment keeps no views once its view is gone.
    super.unbind(target);
    target.webToolLayout = null;
    target.gobackIv = null;
    target.forwardIv = null;
    target.refreshIv = null;
    target.homeIv = null;
    target.webviewContainer = null;
  }
}
