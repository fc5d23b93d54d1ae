/*
 * Click listener that holds a CommentView and forwards every click, together with the clicked
 * view, to that view's onTopicClick method.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    private final CommentView commentView;

    private CommentClickListener(CommentView commentView) {
        this.commentView = commentView;
    }

    public static View.OnClickListener create(CommentView commentView) {
        return new CommentClickListener(commentView);
    }

    @Override
    public void onClick(View v) {
        commentView.onTopicClick(v);
    }
}
