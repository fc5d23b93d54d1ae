/*
 * Binds jiong_comment_layout into JiongDetailCommentHolder.jiongCommentLayout, throwing if the id
 * is missing or the view is not a LinearLayout, and nulls the field on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class JiongDetailCommentHolder$$ViewBinder<T extends JiongDetailCommentHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jiong_comment_layout, "field 'jiongCommentLayout'");
    target.jiongCommentLayout = finder.castView(view, R.id.jiong_comment_layout, "field 'jiongCommentLayout'");
  }

  @Override public void unbind(T target) {
    target.jiongCommentLayout = null;
  }
}
