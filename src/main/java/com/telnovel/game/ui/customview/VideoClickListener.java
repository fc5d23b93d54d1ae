/*
 * Click listener for a video carousel page that holds the controller and the Video shown. Each
 * click calls CarouselController.onVideoClick with that Video and the clicked view.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

import com.telnovel.game.mvp.model.Video;

final class VideoClickListener implements View.OnClickListener {
    private final CarouselController controller;
    private final Video video;

    private VideoClickListener(CarouselController controller, Video video) {
        this.controller = controller;
        this.video = video;
    }

    public static View.OnClickListener create(CarouselController controller, Video video) {
        return new VideoClickListener(controller, video);
    }

    @Override
    public void onClick(View v) {
        controller.onVideoClick(video, v);
    }
}
