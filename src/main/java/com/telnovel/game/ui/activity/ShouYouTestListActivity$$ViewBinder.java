/*
 * Generated Butter Knife binder that fills ShouYouTestListActivity's tab bar and pager fields
 * after the ToolbarActivity binder runs, and sets them back to null on unbind. Both lookups are
 * required, so a layout without either id fails at bind time.
 */
package com.telnovel.game.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ShouYouTestListActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.ShouYouTestListActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabLayout = null;
    target.viewPager = null;
  }
}
