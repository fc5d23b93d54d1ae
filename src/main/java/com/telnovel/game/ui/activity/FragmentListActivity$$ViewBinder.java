/*
 * Attaches this activity's views to its fields once the base toolbar bindings are in place. It
 * also routes clicks on the toolbar menu and search views to onClick. unbind clears the three view
 * fields again.
 */
package com.telnovel.game.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;
import com.synnapps.carouselview.CarouselView;

public class FragmentListActivity$$ViewBinder<T extends FragmentListActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the inherited toolbar views first, so the fields declared here are set
    // last.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the ID. The quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.carouselView, "field 'mCarouselView'");
    target.mCarouselView = finder.castView(view, R.id.carouselView, "field 'mCarouselView'");
    view = finder.findRequiredView(source, R.id.trans_toolbar_menu, "method 'onClick'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trans_toolbar_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared. The click listeners stay on their views.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCarouselView = null;
  }
}
