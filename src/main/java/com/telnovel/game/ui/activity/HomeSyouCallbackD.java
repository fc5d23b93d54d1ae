/*
 * Plugs HomeSyouActivity's loadRank99 into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouCallbackD implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouCallbackD(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouCallbackD(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadRank99(callback, flag);
    }
}
