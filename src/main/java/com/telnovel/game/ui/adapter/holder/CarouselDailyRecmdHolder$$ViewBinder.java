/*
 * Wires the four views of a CarouselDailyRecmdHolder: bind fetches each required view by id from
 * the source and casts it to the target field's type, and unbind sets the same four fields back to
 * null so the holder stops referring to those views.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CarouselDailyRecmdHolder$$ViewBinder<T extends CarouselDailyRecmdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel_img, "field 'carouselImg'");
    target.carouselImg = finder.castView(view, R.id.carousel_img, "field 'carouselImg'");
    view = finder.findRequiredView(source, R.id.carousel_name, "field 'carouselName'");
    target.carouselName = finder.castView(view, R.id.carousel_name, "field 'carouselName'");
    view = finder.findRequiredView(source, R.id.carousel_star, "field 'carouselStar'");
    target.carouselStar = finder.castView(view, R.id.carousel_star, "field 'carouselStar'");
    view = finder.findRequiredView(source, R.id.carousel_desc, "field 'carouselDesc'");
    target.carouselDesc = finder.castView(view, R.id.carousel_desc, "field 'carouselDesc'");
  }

  /**
   * Clears exactly the fields bind set, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.carouselImg = null;
    target.carouselName = null;
    target.carouselStar = null;
    target.carouselDesc = null;
  }
}
