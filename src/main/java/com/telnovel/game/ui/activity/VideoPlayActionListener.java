/*
 * Favorite request callback that pairs the request result with a flag fixed at creation;
 * actionSuccess hands both to the video activity's onFavoriteResult.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.util.FavoriteRequests.ActionCallback;

final class VideoPlayActionListener implements ActionCallback {
    private final VideoPlayActivity activity;
    /**
     * Set by the caller of create and never changed by the listener.
     */
    private final boolean flag;

    private VideoPlayActionListener(final VideoPlayActivity activity, final boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    public static ActionCallback create(final VideoPlayActivity activity, final boolean flag) {
        return new VideoPlayActionListener(activity, flag);
    }

    @Override
    public void actionSuccess(final boolean result) {
        this.activity.onFavoriteResult(this.flag, result);
    }
}
