/*
 * Fills the nine button fields of a GameCategoryPopItemHolder from a source view and clears them
 * again. Each field goes through findRequiredView, which fails with the quoted field name if its
 * id is absent, and then through castView, which fails if the view is not a Button. The layout
 * therefore needs all nine ids. unbind nulls the nine fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class GameCategoryPopItemHolder$$ViewBinder<T extends GameCategoryPopItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.game_category_1, "field 'gameCategory1'");
        target.gameCategory1 = finder.castView(view, R.id.game_category_1, "field 'gameCategory1'");
        view = finder.findRequiredView(source, R.id.game_category_2, "field 'gameCategory2'");
        target.gameCategory2 = finder.castView(view, R.id.game_category_2, "field 'gameCategory2'");
        view = finder.findRequiredView(source, R.id.game_category_4, "field 'gameCategory4'");
        target.gameCategory4 = finder.castView(view, R.id.game_category_4, "field 'gameCategory4'");
        view = finder.findRequiredView(source, R.id.game_category_5, "field 'gameCategory5'");
        target.gameCategory5 = finder.castView(view, R.id.game_category_5, "field 'gameCategory5'");
        view = finder.findRequiredView(source, R.id.game_category_6, "field 'gameCategory6'");
        target.gameCategory6 = finder.castView(view, R.id.game_category_6, "field 'gameCategory6'");
        view = finder.findRequiredView(source, R.id.game_category_7, "field 'gameCategory7'");
        target.gameCategory7 = finder.castView(view, R.id.game_category_7, "field 'gameCategory7'");
        view = finder.findRequiredView(source, R.id.game_category_8, "field 'gameCategory8'");
        target.gameCategory8 = finder.castView(view, R.id.game_category_8, "field 'gameCategory8'");
        view = finder.findRequiredView(source, R.id.game_category_9, "field 'gameCategory9'");
        target.gameCategory9 = finder.castView(view, R.id.game_category_9, "field 'gameCategory9'");
        // gameCategory3 is bound last, after 9. Each lookup stands alone, so this order changes
        // nothing unless a lookup fails. In that case the fields bound before the failure stay
        // set.
        view = finder.findRequiredView(source, R.id.game_category_3, "field 'gameCategory3'");
        target.gameCategory3 = finder.castView(view, R.id.game_category_3, "field 'gameCategory3'");
    }

    /**
     * Clears the fields in the same order bind set them, so the holder no longer refers to the
     * views.
     */
    @Override public void unbind(T target) {
        target.gameCategory1 = null;
        target.gameCategory2 = null;
        target.gameCategory4 = null;
        target.gameCategory5 = null;
        target.gameCategory6 = null;
        target.gameCategory7 = null;
        target.gameCategory8 = null;
        target.gameCategory9 = null;
        target.gameCategory3 = null;
    }
}
