/*
 * Binds the icon ImageView, title TextView and content RelativeLayout of a
 * NewGameDetailReviewHolder and releases them on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情评测 绑定
 */
public class NewGameDetailHolder$NewGameDetailReviewHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailReviewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present and of the field's type. The review-title binder looks up these
        // same three ids, so both layouts have to provide them.
        view = finder.findRequiredView(source, R.id.newgame_detail_review_icon, "field 'newgame_detail_review_icon'");
        target.newgame_detail_review_icon = finder.castView(view, R.id.newgame_detail_review_icon, "field 'newgame_detail_review_icon'");
        view = finder.findRequiredView(source, R.id.newgame_detail_review_title, "field 'newgame_detail_review_title'");
        target.newgame_detail_review_title = finder.castView(view, R.id.newgame_detail_review_title, "field 'newgame_detail_review_title'");
        view = finder.findRequiredView(source, R.id.newgame_detail_review_content, "field 'newgame_detail_review_content'");
        target.newgame_detail_review_content = finder.castView(view, R.id.newgame_detail_review_content, "field 'newgame_detail_review_content'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null leaves getIcon, getTitle and getContent returning null until
        // the next bind.
        target.newgame_detail_review_icon = null;
        target.newgame_detail_review_title = null;
        target.newgame_detail_review_content = null;
    }
}
