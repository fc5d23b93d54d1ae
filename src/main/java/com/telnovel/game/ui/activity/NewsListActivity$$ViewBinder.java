/*
 * Points NewsListActivity's tab layout and view pager fields at their views after the
 * StateActivity binder has bound the inherited ones, and clears both fields again on unbind.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class NewsListActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.NewsListActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails when the id is missing from the inflated layout, so that layout must
    // contain both tabLayout and viewPager.
    target.mTabLayout = (SlidingTabLayout) finder.castView(finder.<View>findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = (ViewPager) finder.castView(finder.<View>findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clearing the references after the parent unbinds means the activity no longer holds these
    // views.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
