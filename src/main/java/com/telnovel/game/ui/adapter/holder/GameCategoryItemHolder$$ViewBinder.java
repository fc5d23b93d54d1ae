/*
 * Fills the eleven view fields of a GameCategoryItemHolder from a source view and clears them
 * again. bind looks up an icon, a name and nine buttons by id. Each findRequiredView call fails
 * with an error naming the field if the id is absent, and each castView fails if the view is not
 * the field's type. The bound layout must therefore contain all eleven ids with matching widget
 * types. unbind nulls the same eleven fields.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * The fields are assigned through target directly, so they must stay non-private and in this
 * package.
 */
public class GameCategoryItemHolder$$ViewBinder<T extends GameCategoryItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.game_category_icon, "field 'gameCategoryIcon'");
        target.gameCategoryIcon = finder.castView(view, R.id.game_category_icon, "field 'gameCategoryIcon'");
        view = finder.findRequiredView(source, R.id.game_category_name, "field 'gameCategoryName'");
        target.gameCategoryName = finder.castView(view, R.id.game_category_name, "field 'gameCategoryName'");
        // The buttons are looked up in the order 1, 4, 7, 2, 5, 8, 3, 6, 9. Each lookup and
        // assignment is independent, so the order does not change the result. If one lookup fails,
        // the fields bound before it are already set.
        view = finder.findRequiredView(source, R.id.game_category_1, "field 'gameCategory1'");
        target.gameCategory1 = finder.castView(view, R.id.game_category_1, "field 'gameCategory1'");
        view = finder.findRequiredView(source, R.id.game_category_4, "field 'gameCategory4'");
        target.gameCategory4 = finder.castView(view, R.id.game_category_4, "field 'gameCategory4'");
        view = finder.findRequiredView(source, R.id.game_category_7, "field 'gameCategory7'");
        target.gameCategory7 = finder.castView(view, R.id.game_category_7, "field 'gameCategory7'");
        view = finder.findRequiredView(source, R.id.game_category_2, "field 'gameCategory2'");
        target.gameCategory2 = finder.castView(view, R.id.game_category_2, "field 'gameCategory2'");
        view = finder.findRequiredView(source, R.id.game_category_5, "field 'gameCategory5'");
        target.gameCategory5 = finder.castView(view, R.id.game_category_5, "field 'gameCategory5'");
        view = finder.findRequiredView(source, R.id.game_category_8, "field 'gameCategory8'");
        target.gameCategory8 = finder.castView(view, R.id.game_category_8, "field 'gameCategory8'");
        view = finder.findRequiredView(source, R.id.game_category_3, "field 'gameCategory3'");
        target.gameCategory3 = finder.castView(view, R.id.game_category_3, "field 'gameCategory3'");
        view = finder.findRequiredView(source, R.id.game_category_6, "field 'gameCategory6'");
        target.gameCategory6 = finder.castView(view, R.id.game_category_6, "field 'gameCategory6'");
        view = finder.findRequiredView(source, R.id.game_category_9, "field 'gameCategory9'");
        target.gameCategory9 = finder.castView(view, R.id.game_category_9, "field 'gameCategory9'");
    }

    /**
     * Every field set in bind is nulled here, so afterwards each getter of the holder returns
     * null.
     */
    @Override public void unbind(T target) {
        target.gameCategoryIcon = null;
        target.gameCategoryName = null;
        target.gameCategory1 = null;
        target.gameCategory4 = null;
        target.gameCategory7 = null;
        target.gameCategory2 = null;
        target.gameCategory5 = null;
        target.gameCategory8 = null;
        target.gameCategory3 = null;
        target.gameCategory6 = null;
        target.gameCategory9 = null;
    }
}
