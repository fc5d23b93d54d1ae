/*
 * Sends every click on the view it is attached to into the given StrategyStyle4's onMoreClick.
 * Instances are made only through create.
 */
package com.telnovel.game.ui.customview.strategy;

import android.view.View;

final class Style4ClickListener implements View.OnClickListener {
    private final StrategyStyle4 style;

    private Style4ClickListener(StrategyStyle4 style) {
        this.style = style;
    }

    public static View.OnClickListener create(StrategyStyle4 style) {
        return new Style4ClickListener(style);
    }

    @Override
    public void onClick(android.view.View v) {
        style.onMoreClick(v);
    }
}
