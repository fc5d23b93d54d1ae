/*
 * Attaches VideoPlayActivity's @Bind fields and its @OnClick share handler to the views in the
 * given source, after the base class binding has run. Each field is looked up by resource id with
 * findRequiredView, which fails if the view is missing, and is then cast to the field type. All
 * five share buttons get debouncing click listeners that call onShareClick, which tells them apart
 * by view id. unbind calls the base class and then nulls the five view fields, but it leaves the
 * click listeners on the views.
 */
package com.telnovel.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.StateActivity$$ViewBinder;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> extends StateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    // castView converts the found view to the field's declared type; the string names the field in
    // any failure message.
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.btn_comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'mRelatedVideoLayout'");
    target.mRelatedVideoLayout = finder.castView(view, R.id.ll_video, "field 'mRelatedVideoLayout'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mCommentLayout'");
    target.mCommentLayout = finder.castView(view, R.id.ll_comment, "field 'mCommentLayout'");
    view = finder.findRequiredView(source, R.id.share_weibo, "method 'onShareClick'");
    // The debouncing listener drops repeated taps that arrive in quick succession before
    // forwarding the click to onShareClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_moment, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_QQ, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_QZone, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared, so the activity holds no references to them after
    // unbinding.
    target.mTitle = null;
    target.mCommentCount = null;
    target.mVideoView = null;
    target.mRelatedVideoLayout = null;
    target.mCommentLayout = null;
  }
}
