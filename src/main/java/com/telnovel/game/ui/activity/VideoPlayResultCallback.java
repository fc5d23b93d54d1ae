/*
 * FavoriteRequests callback that holds only the activity and reports each request's success flag
 * to onAddFavoriteResult.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.util.FavoriteRequests;


final class VideoPlayResultCallback implements FavoriteRequests.ActionCallback {

    private final VideoPlayActivity activity;

    private VideoPlayResultCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static FavoriteRequests.ActionCallback create(VideoPlayActivity activity) {
        return new VideoPlayResultCallback(activity);
    }

    @Override
    public void actionSuccess(boolean success) {
        this.activity.onAddFavoriteResult(success);
    }
}
