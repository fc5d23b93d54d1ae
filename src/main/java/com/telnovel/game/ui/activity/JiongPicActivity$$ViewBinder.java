/*
 * Binds JiongPicActivity's tab layout and view pager to their views by ID after the parent class
 * has bound its own fields, and clears both fields again on unbind.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class JiongPicActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.JiongPicActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the ID is absent, so the layout must contain both tabLayout and
    // viewPager.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
