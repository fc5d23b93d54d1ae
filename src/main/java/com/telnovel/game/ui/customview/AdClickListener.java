/*
 * Click listener for an ad carousel page. When the page is built it captures the controller, the
 * page position and the ad's first data entry. Each click passes those three, with the clicked
 * view, to CarouselController.onAdClick.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.telnovel.game.mvp.model.ADBean;

final class AdClickListener implements View.OnClickListener {
    private final CarouselController controller;
    private final ADBean.DataBean bean;
    private final int position;

    private AdClickListener(CarouselController controller, int position, ADBean.DataBean bean) {
        this.controller = controller;
        this.position = position;
        this.bean = bean;
    }

    public static View.OnClickListener create(CarouselController controller, int position, ADBean.DataBean bean) {
        return new AdClickListener(controller, position, bean);
    }

    @Override
    public void onClick(View v) {
        controller.onAdClick(position, bean, v);
    }
}
