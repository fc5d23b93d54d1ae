/*
 * Attaches DownloadManagerActivity's views. bind first lets the ToolbarActivity binder attach the
 * inherited views, then finds the tab strip and the pager by id and stores them on the activity.
 * unbind clears both fields after the parent has unbound.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

public class DownloadManagerActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.DownloadManagerActivity>
    extends ToolbarActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout, so
    // a renamed id or field must change here too.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
