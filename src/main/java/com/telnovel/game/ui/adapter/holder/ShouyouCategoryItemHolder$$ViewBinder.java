/*
 * Binds the two TextView tag fields of the category item holder, category_tag_1 and then
 * category_tag_2, and nulls both on unbind. Both lookups are required and cast to TextView, so the
 * lookup order only decides which missing id is reported first.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouCategoryItemHolder$$ViewBinder<T extends ShouyouCategoryItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_tag_1, "field 'categoryTag1'");
        target.categoryTag1 = finder.castView(view, R.id.category_tag_1, "field 'categoryTag1'");
        view = finder.findRequiredView(source, R.id.category_tag_2, "field 'categoryTag2'");
        target.categoryTag2 = finder.castView(view, R.id.category_tag_2, "field 'categoryTag2'");
    }

    @Override
    public void unbind(T target) {
        target.categoryTag1 = null;
        target.categoryTag2 = null;
    }
}
