/*
 * Fills CommentHolder's author, address, time, content and user icon fields from a source, in that
 * order, and clears all five on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class CommentHolder$$ViewBinder<T extends CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding at the first id missing from the source, so every later field
    // stays unset if an earlier one is absent.
    view = finder.findRequiredView(source, R.id.tv_comment_author, "field 'mCommentAuthor'");
    target.mCommentAuthor = finder.castView(view, R.id.tv_comment_author, "field 'mCommentAuthor'");
    view = finder.findRequiredView(source, R.id.tv_comment_address, "field 'mCommentAddress'");
    target.mCommentAddress = finder.castView(view, R.id.tv_comment_address, "field 'mCommentAddress'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mCommentTime'");
    target.mCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'mCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    // The icon is cast to the ImageView field type, unlike the four TextViews before it.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mUserIcon'");
  }

  /**
   * Nulling the five fields drops the holder's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mCommentAuthor = null;
    target.mCommentAddress = null;
    target.mCommentTime = null;
    target.mCommentContent = null;
    target.mUserIcon = null;
  }
}
