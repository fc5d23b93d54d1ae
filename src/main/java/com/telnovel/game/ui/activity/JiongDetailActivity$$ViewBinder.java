/*
 * Binds and unbinds the two TextViews of JiongDetailActivity: after the parent binder runs, bind
 * looks up the required jiongDetailTitle and tv_comment_count views and casts them into their
 * fields, and unbind nulls both fields after the parent's unbind so the activity no longer refers
 * to them.
 */
package com.telnovel.game.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;
import com.telnovel.game.ui.base.ScrollActivity$$ViewBinder;

public class JiongDetailActivity$$ViewBinder<T extends JiongDetailActivity> extends ScrollActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.jiongDetailTitle, "field 'jiongDetailTitle'");
    target.jiongDetailTitle = (TextView) finder.castView(view, R.id.jiongDetailTitle, "field 'jiongDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.jiongDetailTitle = null;
    target.tvCommentCount = null;
  }
}
