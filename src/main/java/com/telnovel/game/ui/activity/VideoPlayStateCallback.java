/*
 * FavoriteRequests callback that holds only the activity and reports each request's success flag
 * to onCancelFavoriteResult.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.util.FavoriteRequests;


final class VideoPlayStateCallback implements FavoriteRequests.ActionCallback {

    private final VideoPlayActivity activity;

    private VideoPlayStateCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static FavoriteRequests.ActionCallback create(VideoPlayActivity activity) {
        return new VideoPlayStateCallback(activity);
    }

    @Override
    public void actionSuccess(boolean success) {
        this.activity.onCancelFavoriteResult(success);
    }
}
