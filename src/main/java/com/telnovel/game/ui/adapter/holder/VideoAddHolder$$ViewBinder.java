/*
 * Finds the carousel view in a video list row by id, assigns it to mCarouselView, and clears it on
 * unbind. A missing carouselView id makes findRequiredView throw.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.synnapps.carouselview.CarouselView;

public class VideoAddHolder$$ViewBinder<T extends VideoAddHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to CarouselView, so the carouselView id must point at that class.
    view = finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'");
    target.mCarouselView = finder.castView(view, R.id.carouselView, "field 'mCarouselView'");
  }

  @Override public void unbind(T target) {
    target.mCarouselView = null;
  }
}
