/*
 * Binds a NewsItemNormalTitleHolder with three header views (more_layout, title, more) plus the
 * same seven newsitem_normal ids the normal row binder uses, all resolved from the one source
 * view. bind assigns the ten fields in order and unbind clears the same ten. Adding a view to the
 * holder therefore means adding it to both methods.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewsItemHolder$NewsItemNormalTitleHolder$$ViewBinder<T extends NewsItemHolder.NewsItemNormalTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header ids come first, so a layout that lacks one of them fails on this lookup
        // before any of the news-row fields below are touched.
        view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout'");
        target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        // From here the ids match those of the normal row binder, in a different order; the order
        // only decides which fields are already set when a lookup throws.
        view = finder.findRequiredView(source, R.id.newsitem_normal_imglayout, "field 'newsitemNormalImglayout'");
        target.newsitemNormalImglayout = finder.castView(view, R.id.newsitem_normal_imglayout, "field 'newsitemNormalImglayout'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_img, "field 'newsitemNormalImg'");
        target.newsitemNormalImg = finder.castView(view, R.id.newsitem_normal_img, "field 'newsitemNormalImg'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_video_play, "field 'newsitemNormalVideoPlay'");
        target.newsitemNormalVideoPlay = finder.castView(view, R.id.newsitem_normal_video_play, "field 'newsitemNormalVideoPlay'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_title, "field 'newsitemNormalTitle'");
        target.newsitemNormalTitle = finder.castView(view, R.id.newsitem_normal_title, "field 'newsitemNormalTitle'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_comment, "field 'newsitemNormalComment'");
        target.newsitemNormalComment = finder.castView(view, R.id.newsitem_normal_comment, "field 'newsitemNormalComment'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_time, "field 'newsitemNormalTime'");
        target.newsitemNormalTime = finder.castView(view, R.id.newsitem_normal_time, "field 'newsitemNormalTime'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_tag, "field 'newsitemNormalTag'");
        target.newsitemNormalTag = finder.castView(view, R.id.newsitem_normal_tag, "field 'newsitemNormalTag'");
    }

    @Override
    public void unbind(T target) {
        // Clearing must cover every field bind set; otherwise the holder would keep a reference to
        // its old row view after unbind.
        target.moreLayout = null;
        target.title = null;
        target.more = null;
        target.newsitemNormalImglayout = null;
        target.newsitemNormalImg = null;
        target.newsitemNormalVideoPlay = null;
        target.newsitemNormalTitle = null;
        target.newsitemNormalComment = null;
        target.newsitemNormalTime = null;
        target.newsitemNormalTag = null;
    }
}
