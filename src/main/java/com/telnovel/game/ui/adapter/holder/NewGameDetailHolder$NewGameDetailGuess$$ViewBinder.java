/*
 * Binds the single RecyclerView of a NewGameDetailGuess holder and nulls it on unbind, so the
 * holder holds no list reference outside the bind–unbind window.
 */
package com.telnovel.game.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情guess 绑定
 */
public class NewGameDetailHolder$NewGameDetailGuess$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailGuess> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newgame_detail_guess_recyclerview, "field 'newgame_detail_guess_recyclerview'");
        // This line fails if the view found under the id is not a RecyclerView, because the cast
        // follows the field's declared type.
        target.newgame_detail_guess_recyclerview = finder.castView(view, R.id.newgame_detail_guess_recyclerview, "field 'newgame_detail_guess_recyclerview'");
    }

    @Override
    public void unbind(T target) {
        target.newgame_detail_guess_recyclerview = null;
    }
}
