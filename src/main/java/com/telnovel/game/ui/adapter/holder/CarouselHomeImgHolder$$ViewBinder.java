/*
 * Binds a CarouselHomeImgHolder's four views: bind looks each id up in the source as a required
 * view and casts it into the matching field, and unbind nulls all four.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CarouselHomeImgHolder$$ViewBinder<T extends CarouselHomeImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel_img, "field 'carouselImg'");
    target.carouselImg = finder.castView(view, R.id.carousel_img, "field 'carouselImg'");
    view = finder.findRequiredView(source, R.id.carousel_textleft_img, "field 'carouselTextleftImg'");
    target.carouselTextleftImg = finder.castView(view, R.id.carousel_textleft_img, "field 'carouselTextleftImg'");
    view = finder.findRequiredView(source, R.id.carousel_text, "field 'carouselText'");
    target.carouselText = finder.castView(view, R.id.carousel_text, "field 'carouselText'");
    // The view is cast to the field's declared LinearLayout, so the view under this id must be of
    // that type or the cast fails.
    view = finder.findRequiredView(source, R.id.carousel_bottom_layout, "field 'carouselBottomLayout'");
    target.carouselBottomLayout = finder.castView(view, R.id.carousel_bottom_layout, "field 'carouselBottomLayout'");
  }

  /**
   * Mirrors bind field for field.
   */
  @Override public void unbind(T target) {
    target.carouselImg = null;
    target.carouselTextleftImg = null;
    target.carouselText = null;
    target.carouselBottomLayout = null;
  }
}
