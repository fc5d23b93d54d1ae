/*
 * Binds a CarouselImgHolder's three views: bind finds carousel_img, carousel_ad and carousel_text
 * as required views in the source and casts them into carouselImg, carouselAd and carouselText,
 * and unbind nulls the three fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CarouselImgHolder$$ViewBinder<T extends CarouselImgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel_img, "field 'carouselImg'");
    target.carouselImg = finder.castView(view, R.id.carousel_img, "field 'carouselImg'");
    // carousel_ad is stored in an ImageView field, so the layout must hold an image view under
    // that id.
    view = finder.findRequiredView(source, R.id.carousel_ad, "field 'carouselAd'");
    target.carouselAd = finder.castView(view, R.id.carousel_ad, "field 'carouselAd'");
    view = finder.findRequiredView(source, R.id.carousel_text, "field 'carouselText'");
    target.carouselText = finder.castView(view, R.id.carousel_text, "field 'carouselText'");
  }

  @Override public void unbind(T target) {
    target.carouselImg = null;
    target.carouselAd = null;
    target.carouselText = null;
  }
}
