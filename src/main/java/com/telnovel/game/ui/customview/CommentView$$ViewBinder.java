/*
 * Butter Knife's binder for CommentView. bind finds each of three required child views by id in
 * source and stores the cast view in the matching package-visible field of the target; unbind sets
 * the same fields back to null.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

// Generated code from Butter Knife. Do not modify!
public class CommentView$$ViewBinder<T extends com.telnovel.game.ui.customview.CommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field text, when the id is absent.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mCommentList'");
    target.mCommentList = finder.castView(view, R.id.recyclerView, "field 'mCommentList'");
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'mMoreComment'");
    target.mMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'mMoreComment'");
    view = finder.findRequiredView(source, R.id.ll_empty_comment, "field 'mEmptyComment'");
    target.mEmptyComment = finder.castView(view, R.id.ll_empty_comment, "field 'mEmptyComment'");
  }

  @Override public void unbind(T target) {
    target.mCommentList = null;
    target.mMoreComment = null;
    target.mEmptyComment = null;
  }
}
