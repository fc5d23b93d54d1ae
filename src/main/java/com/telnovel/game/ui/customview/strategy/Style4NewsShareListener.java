/*
 * Holds one StrategyStyle4 and one news item, and passes both to onSubject1Click, together with
 * the clicked view, on every click. Only create can construct it.
 */
package com.telnovel.game.ui.customview.strategy;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyStyleNewsBean;

final class Style4NewsShareListener implements View.OnClickListener {
    private final StrategyStyle4 style;

    private final StrategyStyleNewsBean news;

    private Style4NewsShareListener(StrategyStyle4 style, StrategyStyleNewsBean news) {
        this.style = style;
        this.news = news;
    }

    public static View.OnClickListener create(StrategyStyle4 style, StrategyStyleNewsBean news) {
        return new Style4NewsShareListener(style, news);
    }

    @Override
    public void onClick(View v) {
        style.onSubject1Click(news, v);
    }
}
