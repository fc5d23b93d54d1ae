/*
 * Wires the views with ids newsitem_longpic_pic, newsitem_longpic_logo and newsitem_longpic_title
 * into a NewsItemLongpicHolder's fields, and unbind clears them. bind looks up each id inside
 * source and casts the view to the type of its field.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewsItemHolder$NewsItemLongpicHolder$$ViewBinder<T extends NewsItemHolder.NewsItemLongpicHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted field name is
        // what that error reports; castView then casts to the field's declared type and fails the
        // same way on a mismatch.
        view = finder.findRequiredView(source, R.id.newsitem_longpic_pic, "field 'newsitemLongpicPic'");
        target.newsitemLongpicPic = finder.castView(view, R.id.newsitem_longpic_pic, "field 'newsitemLongpicPic'");
        view = finder.findRequiredView(source, R.id.newsitem_longpic_logo, "field 'newsitemLongpicLogo'");
        target.newsitemLongpicLogo = finder.castView(view, R.id.newsitem_longpic_logo, "field 'newsitemLongpicLogo'");
        view = finder.findRequiredView(source, R.id.newsitem_longpic_title, "field 'newsitemLongpicTitle'");
        target.newsitemLongpicTitle = finder.castView(view, R.id.newsitem_longpic_title, "field 'newsitemLongpicTitle'");
    }

    @Override
    public void unbind(T target) {
        target.newsitemLongpicPic = null;
        target.newsitemLongpicLogo = null;
        target.newsitemLongpicTitle = null;
    }
}
