/*
 * Connects the splash fragment's ad image and skip text to their views. Each required view is
 * looked up, cast into the target's field and given a click listener that forwards to the target's
 * onClick, and unbind clears both fields. A lookup fails with the quoted description if the layout
 * lacks the view.
 */
package com.telnovel.game.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_splash_ad, "field 'image_splash_ad' and method 'onClick'");
    target.image_splash_ad = finder.castView(view, R.id.image_splash_ad, "field 'image_splash_ad'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_splash_skip, "field 'tv_splash_skip' and method 'onClick'");
    target.tv_splash_skip = finder.castView(view, R.id.tv_splash_skip, "field 'tv_splash_skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.image_splash_ad = null;
    target.tv_splash_skip = null;
  }
}
