/*
 * Binds the title, date and content views of a NewGameDetailNewsHolder, two TextViews and a
 * LinearLayout, and clears them on unbind.
 */
package com.telnovel.game.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovel.game.R;

/**
 * 新游详情新闻item 绑定
 */
public class NewGameDetailHolder$NewGameDetailNewsHolder$$ViewBinder<T extends NewGameDetailHolder.NewGameDetailNewsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newgame_detail_news_title, "field 'newgame_detail_news_title'");
        target.newgame_detail_news_title = finder.castView(view, R.id.newgame_detail_news_title, "field 'newgame_detail_news_title'");
        view = finder.findRequiredView(source, R.id.newgame_detail_news_date, "field 'newgame_detail_news_date'");
        target.newgame_detail_news_date = finder.castView(view, R.id.newgame_detail_news_date, "field 'newgame_detail_news_date'");
        // The content view must be a LinearLayout, matching the field. The same three ids are also
        // bound by the news-title binder, which adds a more view.
        view = finder.findRequiredView(source, R.id.newgame_detail_news_content, "field 'newgame_detail_news_content'");
        target.newgame_detail_news_content = finder.castView(view, R.id.newgame_detail_news_content, "field 'newgame_detail_news_content'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder's getTitle, getDate and getContent return null.
        target.newgame_detail_news_title = null;
        target.newgame_detail_news_date = null;
        target.newgame_detail_news_content = null;
    }
}
