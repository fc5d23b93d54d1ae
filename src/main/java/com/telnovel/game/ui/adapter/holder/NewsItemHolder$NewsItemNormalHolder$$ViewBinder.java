/*
 * Fills the seven view fields of a NewsItemNormalHolder from a row view and empties them on
 * unbind. Each field takes two calls: a lookup by id in source, then a cast whose target type is
 * inferred from the field. A layout whose view has the wrong widget class therefore fails at bind
 * time rather than at first use.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovel.game.R;

public class NewsItemHolder$NewsItemNormalHolder$$ViewBinder<T extends NewsItemHolder.NewsItemNormalHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Ids are resolved one after another. If newsitem_normal_tag were missing, the title,
        // video-play and image fields would already be set, and the exception would stop the rest,
        // leaving time, comment and imglayout unassigned.
        view = finder.findRequiredView(source, R.id.newsitem_normal_title, "field 'newsitemNormalTitle'");
        target.newsitemNormalTitle = finder.castView(view, R.id.newsitem_normal_title, "field 'newsitemNormalTitle'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_video_play, "field 'newsitemNormalVideoPlay'");
        target.newsitemNormalVideoPlay = finder.castView(view, R.id.newsitem_normal_video_play, "field 'newsitemNormalVideoPlay'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_img, "field 'newsitemNormalImg'");
        target.newsitemNormalImg = finder.castView(view, R.id.newsitem_normal_img, "field 'newsitemNormalImg'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_tag, "field 'newsitemNormalTag'");
        target.newsitemNormalTag = finder.castView(view, R.id.newsitem_normal_tag, "field 'newsitemNormalTag'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_time, "field 'newsitemNormalTime'");
        target.newsitemNormalTime = finder.castView(view, R.id.newsitem_normal_time, "field 'newsitemNormalTime'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_comment, "field 'newsitemNormalComment'");
        target.newsitemNormalComment = finder.castView(view, R.id.newsitem_normal_comment, "field 'newsitemNormalComment'");
        view = finder.findRequiredView(source, R.id.newsitem_normal_imglayout, "field 'newsitemNormalImglayout'");
        target.newsitemNormalImglayout = finder.castView(view, R.id.newsitem_normal_imglayout, "field 'newsitemNormalImglayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views; any getter called
        // on the holder afterwards returns null until bind runs again.
        target.newsitemNormalTitle = null;
        target.newsitemNormalVideoPlay = null;
        target.newsitemNormalImg = null;
        target.newsitemNormalTag = null;
        target.newsitemNormalTime = null;
        target.newsitemNormalComment = null;
        target.newsitemNormalImglayout = null;
    }
}
