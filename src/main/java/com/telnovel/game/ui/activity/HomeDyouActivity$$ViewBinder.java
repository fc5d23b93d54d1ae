/*
 * Binds HomeDyouActivity's five view fields. After super.bind handles the StateActivity views,
 * each id is looked up in source with findRequiredView and cast to the field's type with castView.
 * Each call fails with an error naming the field if the view is missing or has another type.
 * unbind clears the same fields after the base class unbinds, so code that runs later, such as
 * showCarousel's check on mCarouselView, sees null.
 */
package com.telnovel.game.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;
import com.synnapps.carouselview.CarouselView;

public class HomeDyouActivity$$ViewBinder<T extends HomeDyouActivity> extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'");
    target.mCarouselView = finder.castView(view, R.id.carouselView, "field 'mCarouselView'");
    view = finder.findRequiredView(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing these fields means the activity no longer holds references to the views.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCarouselView = null;
    target.collapsingToolbarLayout = null;
    target.appBar = null;
  }
}
