/*
 * Adapter that the CarouselView calls for each page. It passes the requested position to
 * CarouselController.viewForPosition and returns the view built there unchanged.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.synnapps.carouselview.ViewListener;

final class CarouselViewListener implements ViewListener {
    private final CarouselController controller;

    private CarouselViewListener(CarouselController controller) {
        this.controller = controller;
    }

    public static ViewListener create(CarouselController controller) {
        return new CarouselViewListener(controller);
    }

    @Override
    public View setViewForPosition(int position) {
        return controller.viewForPosition(position);
    }
}
