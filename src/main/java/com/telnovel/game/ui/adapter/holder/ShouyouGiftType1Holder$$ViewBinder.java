/*
 * Binds the two RelativeLayout fields of the gift type-one holder, relativeGiftPassword and
 * relativeMyGift, from views with matching ids, and sets both back to null on unbind. Both lookups
 * are required, so the layout must hold each id as a view castable to RelativeLayout, or binding
 * fails.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class ShouyouGiftType1Holder$$ViewBinder<T extends ShouyouGiftType1Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relativeGiftPassword, "field 'relativeGiftPassword'");
        target.relativeGiftPassword = finder.castView(view, R.id.relativeGiftPassword, "field 'relativeGiftPassword'");
        view = finder.findRequiredView(source, R.id.relativeMyGift, "field 'relativeMyGift'");
        target.relativeMyGift = finder.castView(view, R.id.relativeMyGift, "field 'relativeMyGift'");
    }

    @Override
    public void unbind(T target) {
        target.relativeGiftPassword = null;
        target.relativeMyGift = null;
    }
}
