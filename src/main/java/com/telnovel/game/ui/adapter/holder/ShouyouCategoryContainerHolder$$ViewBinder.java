/*
 * Binds the single LinearLayout field of the category-container holder from the view with id
 * shouyou_category_container, and clears it on unbind. bind fails with the quoted description if
 * that view is missing or is not a LinearLayout.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouCategoryContainerHolder$$ViewBinder<T extends ShouyouCategoryContainerHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shouyou_category_container, "field 'shouyouCategoryContainer'");
        target.shouyouCategoryContainer = finder.castView(view, R.id.shouyou_category_container, "field 'shouyouCategoryContainer'");
    }

    @Override
    public void unbind(T target) {
        target.shouyouCategoryContainer = null;
    }
}
