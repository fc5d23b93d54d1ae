/*
 * Fills VideoCacheActivity's six view fields from the layout and attaches click listeners that
 * call its three handlers, after the ToolbarActivity binder has bound the inherited fields. Each
 * lookup goes through findRequiredView, which throws with the given description if the id is
 * absent, and unbind nulls the fields so the activity no longer holds the views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

public class VideoCacheActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.VideoCacheActivity> extends com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both; the listener goes on the same view that was just cast.
    view = finder.findRequiredView(source, R.id.iv_video_del, "field 'mVideoDel' and method 'video_del'");
    target.mVideoDel = finder.castView(view, R.id.iv_video_del, "field 'mVideoDel'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches video_del once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.video_del();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_video_bottom, "field 'mVideoBottomLayout'");
    target.mVideoBottomLayout = finder.castView(view, R.id.layout_video_bottom, "field 'mVideoBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_video_bottom_all, "field 'mVideoBottomAll' and method 'video_bottom_all'");
    target.mVideoBottomAll = finder.castView(view, R.id.tv_video_bottom_all, "field 'mVideoBottomAll'");
    // The clicked view is passed on because video_bottom_all takes a View parameter, unlike
    // video_del.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.video_bottom_all(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_bottom_del, "field 'mVideoBottomDel' and method 'video_bottom_del'");
    target.mVideoBottomDel = finder.castView(view, R.id.tv_video_bottom_del, "field 'mVideoBottomDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.video_bottom_del(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mVideoDel = null;
    target.mVideoBottomLayout = null;
    target.mVideoBottomAll = null;
    target.mVideoBottomDel = null;
  }
}
