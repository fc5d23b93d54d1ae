/*
 * Binds one news item to a click: each click calls onSubject3Click on the given StrategyStyle4
 * with that fixed item and the clicked view. The private constructor leaves create as the only
 * factory.
 */
package com.telnovel.game.ui.customview.strategy;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyStyleNewsBean;

final class Style4NewsDetailListener implements View.OnClickListener {
    private final StrategyStyle4 style;

    private final StrategyStyleNewsBean news;

    private Style4NewsDetailListener(StrategyStyle4 style, StrategyStyleNewsBean news) {
        this.style = style;
        this.news = news;
    }

    public static View.OnClickListener create(StrategyStyle4 style, StrategyStyleNewsBean news) {
        return new Style4NewsDetailListener(style, news);
    }

    @Override
    public void onClick(android.view.View v) {
        style.onSubject3Click(news, v);
    }
}
