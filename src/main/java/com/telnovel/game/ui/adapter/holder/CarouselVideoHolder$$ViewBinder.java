/*
 * Binds a CarouselVideoHolder's image and text views, and clears both on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CarouselVideoHolder$$ViewBinder<T extends CarouselVideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel_img, "field 'carouselImg'");
    target.carouselImg = finder.castView(view, R.id.carousel_img, "field 'carouselImg'");
    // The carousel_tv id feeds the field carouselName, so id and field names differ; the
    // description string uses the field name.
    view = finder.findRequiredView(source, R.id.carousel_tv, "field 'carouselName'");
    target.carouselName = finder.castView(view, R.id.carousel_tv, "field 'carouselName'");
  }

  @Override public void unbind(T target) {
    target.carouselImg = null;
    target.carouselName = null;
  }
}
