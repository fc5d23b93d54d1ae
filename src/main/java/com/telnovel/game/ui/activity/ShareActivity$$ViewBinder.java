/*
 * Generated Butter Knife binder for ShareActivity that only attaches click listeners, one per test
 * share button, each calling the matching handler with no arguments. No fields are bound, so
 * unbind only passes on to the ToolbarActivity binder, and bind calls that binder first.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ToolbarActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ShareActivity$$ViewBinder<T extends com.telnovel.game.ui.activity.ShareActivity> extends ToolbarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view variable is reused for each lookup. The description names the method, so a missing
    // id reports which handler lost its button.
    view = finder.findRequiredView(source, R.id.test_share_weibo, "method 'share_weibo'");
    // Each debouncing listener ignores repeat clicks in quick succession before passing the click
    // on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share_weibo();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_wechat, "method 'share_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_moment, "method 'share_moment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_QQ, "method 'share_QQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share_QQ();
      }
    });
    view = finder.findRequiredView(source, R.id.test_share_QZone, "method 'share_QZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.share_QZone();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nothing else is cleared here because this class binds listeners only, not fields.
    super.unbind(target);

  }
}
