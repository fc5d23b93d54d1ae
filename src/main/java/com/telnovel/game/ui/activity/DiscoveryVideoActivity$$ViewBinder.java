/*
 * Binds the activity's tab layout and view pager fields by id after the parent binder, failing if
 * either id is missing. unbind sets both fields to null so the views can be released.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class DiscoveryVideoActivity$$ViewBinder<T extends DiscoveryVideoActivity> extends StateActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
