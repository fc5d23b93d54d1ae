/*
 * Generated Butter Knife binder that first runs the parent binder and then looks up the tab layout
 * and view pager by id, casting them into the activity's fields. findRequiredView fails if either
 * id is missing from the layout. unbind first clears the parent's bindings and then nulls both
 * fields.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class AccountBoxActivity$$ViewBinder<T extends AccountBoxActivity> extends ToolbarActivity$$ViewBinder<T> {
  /**
   * The super call binds the toolbar activity's own views before these two fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * The parent's fields are cleared first, then this activity's two views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
