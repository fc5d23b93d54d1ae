/*
 * Resolves a title, three image views and a LinearLayout container from the row view into a
 * NewsItemPicsHolder, and unbind sets all five back to null. Each lookup is required, so the
 * layout must carry every id.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewsItemHolder$NewsItemPicsHolder$$ViewBinder<T extends NewsItemHolder.NewsItemPicsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newsitem_pics_title, "field 'newsitemPicsTitle'");
        target.newsitemPicsTitle = finder.castView(view, R.id.newsitem_pics_title, "field 'newsitemPicsTitle'");
        // The three images go to separate fields, newsitemPicsImg1 to newsitemPicsImg3, with no
        // list. A fourth image would need its own id, its own field, and its own pair of lines
        // here and in unbind.
        view = finder.findRequiredView(source, R.id.newsitem_pics_img1, "field 'newsitemPicsImg1'");
        target.newsitemPicsImg1 = finder.castView(view, R.id.newsitem_pics_img1, "field 'newsitemPicsImg1'");
        view = finder.findRequiredView(source, R.id.newsitem_pics_img2, "field 'newsitemPicsImg2'");
        target.newsitemPicsImg2 = finder.castView(view, R.id.newsitem_pics_img2, "field 'newsitemPicsImg2'");
        view = finder.findRequiredView(source, R.id.newsitem_pics_img3, "field 'newsitemPicsImg3'");
        target.newsitemPicsImg3 = finder.castView(view, R.id.newsitem_pics_img3, "field 'newsitemPicsImg3'");
        view = finder.findRequiredView(source, R.id.newsitem_pics_layout, "field 'newsitemPicsLayout'");
        target.newsitemPicsLayout = finder.castView(view, R.id.newsitem_pics_layout, "field 'newsitemPicsLayout'");
    }

    @Override
    public void unbind(T target) {
        target.newsitemPicsTitle = null;
        target.newsitemPicsImg1 = null;
        target.newsitemPicsImg2 = null;
        target.newsitemPicsImg3 = null;
        target.newsitemPicsLayout = null;
    }
}
