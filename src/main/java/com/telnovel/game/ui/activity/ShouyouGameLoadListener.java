/*
 * Parallel loader request that, when executed, has the game activity load its first page. It
 * passes the loader's callback and refresh flag straight through, and results come back only via
 * that callback.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

final class ShouyouGameLoadListener implements ParallelLoader.ParallelRequest {
    private final ShouyouGameActivity activity;

    private ShouyouGameLoadListener(final ShouyouGameActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(final ShouyouGameActivity activity) {
        return new ShouyouGameLoadListener(activity);
    }

    @Override
    public void execute(final DataCallback callback, final boolean refresh) {
        this.activity.loadFirstPage(callback, refresh);
    }
}
