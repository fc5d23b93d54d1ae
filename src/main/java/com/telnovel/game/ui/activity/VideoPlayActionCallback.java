/*
 * FavoriteRequests callback that holds one string chosen at creation and, when a request finishes,
 * passes it with the success flag to the activity's reportPlayback.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.util.FavoriteRequests;


final class VideoPlayActionCallback implements FavoriteRequests.ActionCallback {

    /**
     * Captured once by create, so each request that must report a different string needs its own
     * callback.
     */
    private final String value;
    private final VideoPlayActivity activity;

    private VideoPlayActionCallback(VideoPlayActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    public static FavoriteRequests.ActionCallback create(VideoPlayActivity activity, String value) {
        return new VideoPlayActionCallback(activity, value);
    }

    @Override
    public void actionSuccess(boolean success) {
        this.activity.reportPlayback(this.value, success);
    }
}
