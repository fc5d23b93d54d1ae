/*
 * Click listener for a strategy carousel page. It captures the page position and its
 * StrategyFocusImg when the page is built, and passes them with the clicked view to
 * CarouselController.onStrategyClick.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.telnovel.game.mvp.model.StrategyFocusImg;

final class StrategyClickListener implements View.OnClickListener {
    private final CarouselController controller;
    private final StrategyFocusImg img;
    private final int position;

    private StrategyClickListener(CarouselController controller, int position, StrategyFocusImg img) {
        this.controller = controller;
        this.position = position;
        this.img = img;
    }

    public static View.OnClickListener create(CarouselController controller, int position, StrategyFocusImg img) {
        return new StrategyClickListener(controller, position, img);
    }

    @Override
    public void onClick(View v) {
        controller.onStrategyClick(position, img, v);
    }
}
