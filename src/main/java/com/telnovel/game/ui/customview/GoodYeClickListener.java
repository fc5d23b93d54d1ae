/*
 * Click listener for a GoodYe carousel page. It captures the bean, its custom info and the page
 * position when the page is built, and passes them with the clicked view to
 * CarouselController.onGoodYeClick. The customInfo is the value createGoodYeView read from the
 * bean, and createView has already rejected a null one.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.telnovel.game.mvp.model.goodye.GoodYe;
import com.telnovel.game.mvp.model.goodye.GoodYeCustomInfo;

final class GoodYeClickListener implements View.OnClickListener {
    private final CarouselController controller;
    private final GoodYe bean;
    private final GoodYeCustomInfo customInfo;
    private final int position;

    private GoodYeClickListener(CarouselController controller, GoodYe bean, GoodYeCustomInfo customInfo, int position) {
        this.controller = controller;
        this.bean = bean;
        this.customInfo = customInfo;
        this.position = position;
    }

    public static View.OnClickListener create(CarouselController controller, GoodYe bean, GoodYeCustomInfo customInfo, int position) {
        return new GoodYeClickListener(controller, bean, customInfo, position);
    }

    @Override
    public void onClick(View v) {
        controller.onGoodYeClick(bean, customInfo, position, v);
    }
}
