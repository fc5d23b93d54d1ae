/*
 * Connects the drawer layout to a DrawerDelegate. bind looks up each required view in source by
 * id. It stores the feedback tip image and the strategy list in the target's fields. Every other
 * view gets a debouncing click listener that forwards the click to the matching target method.
 * unbind clears only the two stored fields.
 */
package com.telnovel.game.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;

/**
 * One binder serves any DrawerDelegate subtype T, so the fields and click methods it touches must
 * stay reachable from this package and keep their names.
 */
public class DrawerDelegate$$ViewBinder<T extends DrawerDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until its field is
    // set or its listener attached.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // member in that failure message, so a layout without this id stops binding here.
    view = finder.findRequiredView(source, R.id.drawer_feedback_tips, "field 'drawer_feedback_tips'");
    // castView converts the found view to the field's declared type, here ImageView, and fails
    // with the same description if the view is of another type.
    target.drawer_feedback_tips = finder.castView(view, R.id.drawer_feedback_tips, "field 'drawer_feedback_tips'");
    view = finder.findRequiredView(source, R.id.strategy_recyclerview, "field 'mStrategyRecyclerView'");
    target.mStrategyRecyclerView = finder.castView(view, R.id.strategy_recyclerview, "field 'mStrategyRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_dyou, "method 'tv_dyou'");
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables them, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_dyou(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_syou, "method 'tv_syou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_syou(clickedView);
      }
    });
    // The logged-in avatar id is routed to rl_login_icon, whose name does not follow the id.
    // Renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.iv_user_login_icon, "method 'rl_login_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_login_icon(clickedView);
      }
    });
    // The logged-out avatar id goes to rl_nologout_icon, and the login button below goes to
    // rl_nologin. Both of these end in the same login flow.
    view = finder.findRequiredView(source, R.id.iv_user_logout_icon, "method 'rl_nologout_icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_nologout_icon(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_login_btn, "method 'rl_nologin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rl_nologin(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_verification, "method 'tv_verification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_verification(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_center, "method 'tv_message_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_message_center(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_download_manager, "method 'tv_download_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_download_manager(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mysub, "method 'tv_mysub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_mysub(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myfavorite, "method 'tv_myfavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_myfavorite(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mybox, "method 'tv_mybox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_mybox(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_cache, "method 'tv_video_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_video_cache(clickedView);
      }
    });
    // The id tv_play_record maps to the method tv_play_recording, not to a method named after the
    // id.
    view = finder.findRequiredView(source, R.id.tv_play_record, "method 'tv_play_recording'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_play_recording(clickedView);
      }
    });
    // The scan entry calls onClick with no arguments, because that target method declares no View
    // parameter, so clickedView is dropped.
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'tv_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_setting(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feed_back, "method 'tv_feed_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_feed_back(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'tv_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_logout(clickedView);
      }
    });
  }

  /**
   * Only the two fields are nulled. The click listeners stay attached to their views and keep a
   * reference to target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.drawer_feedback_tips = null;
    target.mStrategyRecyclerView = null;
  }
}
