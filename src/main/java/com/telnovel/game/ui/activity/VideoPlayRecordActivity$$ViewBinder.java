/*
 * Connects VideoPlayRecordActivity's fields to its layout views and wires up its click handlers.
 * bind looks up each view by id through the given Finder and casts it into the matching field. For
 * the three clickable views it also installs a DebouncingOnClickListener that calls the activity's
 * handler method. unbind clears the fields again.
 */
package com.telnovel.game.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class VideoPlayRecordActivity$$ViewBinder<T extends VideoPlayRecordActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the views declared for StateActivity before this activity's own.
    super.bind(finder, target, source);

    View view;
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    // findRequiredView fails with the given description if the bound layout has no view with this
    // id, so every id here must be present.
    view = (View) finder.findRequiredView(source, R.id.tv_video_bottom_del, "field 'mVideoDel' and method 'onVideoDelete'");
    target.mVideoDel = finder.castView(view, R.id.tv_video_bottom_del, "field 'mVideoDel'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onVideoDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onVideoDelete();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_video_bottom_all, "field 'mVideoAll' and method 'onVideoSelectAll'");
    target.mVideoAll = finder.castView(view, R.id.tv_video_bottom_all, "field 'mVideoAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onVideoSelectAll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_video_del, "field 'mVideoDelIcon' and method 'onVideoEditClick'");
    target.mVideoDelIcon = finder.castView(view, R.id.iv_video_del, "field 'mVideoDelIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onVideoEditClick(clicked);
      }
    });
    target.mVideoBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_video_bottom, "field 'mVideoBottomLayout'"), R.id.layout_video_bottom, "field 'mVideoBottomLayout'");
  }

  /**
   * Drops the view references so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mVideoDel = null;
    target.mVideoAll = null;
    target.mVideoDelIcon = null;
    target.mVideoBottomLayout = null;
  }
}
