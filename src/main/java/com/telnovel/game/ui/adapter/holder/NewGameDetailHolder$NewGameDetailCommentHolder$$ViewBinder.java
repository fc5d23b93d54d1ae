/*
 * Looks up the comment container in a NewGameDetailCommentHolder's layout, stores it on the holder
 * in bind, and drops the reference in unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情评论 绑定
 */
public class NewGameDetailHolder$NewGameDetailCommentHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailCommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id stops binding with an error that names the field, so the comment layout
        // must define newgame_detail_comment.
        view = finder.findRequiredView(source, R.id.newgame_detail_comment, "field 'newgame_detail_comment'");
        target.newgame_detail_comment = finder.castView(view, R.id.newgame_detail_comment, "field 'newgame_detail_comment'");
    }

    @Override
    public void unbind(T target) {
        target.newgame_detail_comment = null;
    }
}
