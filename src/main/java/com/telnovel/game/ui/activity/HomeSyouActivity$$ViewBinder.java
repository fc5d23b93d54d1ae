/*
 * Binds and unbinds the carousel for HomeSyouActivity: bind runs the parent binder for inherited
 * views, then looks up the required carouselView and casts it into mCarouselView; unbind clears
 * that field after the parent's unbind.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;
import com.synnapps.carouselview.CarouselView;

public class HomeSyouActivity$$ViewBinder<T extends HomeSyouActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'");
    target.mCarouselView = (CarouselView) finder.castView(view, R.id.carouselView, "field 'mCarouselView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCarouselView = null;
  }
}
