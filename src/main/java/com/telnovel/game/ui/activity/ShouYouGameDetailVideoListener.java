/*
 * Video load callback that maps the short video view's result straight to visibility: onResult
 * passes hasData to the detail activity's setShortVideoVisible.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.ui.customview.GameShortVideoView;

final class ShouYouGameDetailVideoListener implements GameShortVideoView.VideoLoadCallback {
    private final ShouYouGameDetailActivity activity;

    private ShouYouGameDetailVideoListener(final ShouYouGameDetailActivity activity) {
        this.activity = activity;
    }

    public static GameShortVideoView.VideoLoadCallback create(final ShouYouGameDetailActivity activity) {
        return new ShouYouGameDetailVideoListener(activity);
    }

    @Override
    public void onResult(final boolean hasData) {
        this.activity.setShortVideoVisible(hasData);
    }
}
