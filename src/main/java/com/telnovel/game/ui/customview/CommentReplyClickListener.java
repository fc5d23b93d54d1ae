/*
 * Click listener that holds a CommentView and forwards every click, together with the clicked
 * view, to that view's onMoreClick method.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

final class CommentReplyClickListener implements View.OnClickListener {
    private final CommentView commentView;

    private CommentReplyClickListener(CommentView commentView) {
        this.commentView = commentView;
    }

    public static View.OnClickListener create(CommentView commentView) {
        return new CommentReplyClickListener(commentView);
    }

    @Override
    public void onClick(View v) {
        commentView.onMoreClick(v);
    }
}
