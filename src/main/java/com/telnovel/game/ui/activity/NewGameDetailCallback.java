/*
 * Wraps NewGameDetailActivity's loadRelated as a ParallelLoader request, forwarding the loader's
 * callback and flag unchanged.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the new game detail screen.
 */
final class NewGameDetailCallback implements ParallelLoader.ParallelRequest {
    private final NewGameDetailActivity activity;

    private NewGameDetailCallback(NewGameDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(NewGameDetailActivity activity) {
        return new NewGameDetailCallback(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadRelated(callback, flag);
    }
}
