/*
 * Forwards each view click to the given StrategyStyle2's onHeadlineClick, passing the clicked
 * view. The private constructor makes create the only way to build one.
 */
package com.telnovel.game.ui.customview.strategy;

import android.view.View;

final class Style2ClickListener implements View.OnClickListener {
    private final StrategyStyle2 style;

    private Style2ClickListener(StrategyStyle2 style) {
        this.style = style;
    }

    public static View.OnClickListener create(StrategyStyle2 style) {
        return new Style2ClickListener(style);
    }

    @Override
    public void onClick(android.view.View v) {
        style.onHeadlineClick(v);
    }
}
