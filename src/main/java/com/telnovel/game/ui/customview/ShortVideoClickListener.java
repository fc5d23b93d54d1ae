/*
 * Click listener that holds a GameShortVideoView and forwards every click, together with the
 * clicked view, to its onPlayClick method.
 */
package com.telnovel.game.ui.customview;

import android.view.View;

final class ShortVideoClickListener implements View.OnClickListener {
    private final GameShortVideoView videoView;

    private ShortVideoClickListener(GameShortVideoView videoView) {
        this.videoView = videoView;
    }

    public static View.OnClickListener create(GameShortVideoView videoView) {
        return new ShortVideoClickListener(videoView);
    }

    @Override
    public void onClick(View v) {
        videoView.onPlayClick(v);
    }
}
