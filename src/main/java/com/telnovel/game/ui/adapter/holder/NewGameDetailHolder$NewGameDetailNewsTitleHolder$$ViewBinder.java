/*
 * Binds four views of a NewGameDetailNewsTitleHolder: the more RelativeLayout plus the title, date
 * and content views it shares by id with the plain news holder. All four are set to null on
 * unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情新闻标题 绑定
 */
public class NewGameDetailHolder$NewGameDetailNewsTitleHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailNewsTitleHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The more view is looked up first. Since every lookup is required, a layout lacking it
        // stops binding before the other three fields are set.
        view = finder.findRequiredView(source, R.id.newgame_detail_news_more, "field 'newgame_detail_news_more'");
        target.newgame_detail_news_more = finder.castView(view, R.id.newgame_detail_news_more, "field 'newgame_detail_news_more'");
        view = finder.findRequiredView(source, R.id.newgame_detail_news_title, "field 'newgame_detail_news_title'");
        target.newgame_detail_news_title = finder.castView(view, R.id.newgame_detail_news_title, "field 'newgame_detail_news_title'");
        view = finder.findRequiredView(source, R.id.newgame_detail_news_date, "field 'newgame_detail_news_date'");
        target.newgame_detail_news_date = finder.castView(view, R.id.newgame_detail_news_date, "field 'newgame_detail_news_date'");
        view = finder.findRequiredView(source, R.id.newgame_detail_news_content, "field 'newgame_detail_news_content'");
        target.newgame_detail_news_content = finder.castView(view, R.id.newgame_detail_news_content, "field 'newgame_detail_news_content'");
    }

    @Override
    public void unbind(T target) {
        // Unbind clears the fields in the same order as bind, and each of the four ends as null
        // whatever the order.
        target.newgame_detail_news_more = null;
        target.newgame_detail_news_title = null;
        target.newgame_detail_news_date = null;
        target.newgame_detail_news_content = null;
    }
}
