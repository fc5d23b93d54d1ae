/*
 * Attaches a NewsItemTitleHolder to its row. A tag text, three title texts and a top image are
 * each found by id in source, cast to the field's type and stored, and unbind clears all five.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewsItemHolder$NewsItemTitleHolder$$ViewBinder<T extends NewsItemHolder.NewsItemTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is the name reported if this id is missing or its view is not a
        // TextView, so it must match the holder field as written.
        view = finder.findRequiredView(source, R.id.newsitem_title_tag, "field 'newsitemtitleTag'");
        target.newsitemtitleTag = finder.castView(view, R.id.newsitem_title_tag, "field 'newsitemtitleTag'");
        view = finder.findRequiredView(source, R.id.newsitem_title1, "field 'newsitemTitle1'");
        target.newsitemTitle1 = finder.castView(view, R.id.newsitem_title1, "field 'newsitemTitle1'");
        view = finder.findRequiredView(source, R.id.newsitem_title2, "field 'newsitemTitle2'");
        target.newsitemTitle2 = finder.castView(view, R.id.newsitem_title2, "field 'newsitemTitle2'");
        view = finder.findRequiredView(source, R.id.newsitem_title3, "field 'newsitemTitle3'");
        target.newsitemTitle3 = finder.castView(view, R.id.newsitem_title3, "field 'newsitemTitle3'");
        view = finder.findRequiredView(source, R.id.newsitem_top_img, "field 'newsitemTopImg'");
        target.newsitemTopImg = finder.castView(view, R.id.newsitem_top_img, "field 'newsitemTopImg'");
    }

    @Override
    public void unbind(T target) {
        target.newsitemtitleTag = null;
        target.newsitemTitle1 = null;
        target.newsitemTitle2 = null;
        target.newsitemTitle3 = null;
        target.newsitemTopImg = null;
    }
}
