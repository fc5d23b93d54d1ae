/*
 * Plugs HomeSyouActivity's loadRankAwait into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouRankAwaitRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouRankAwaitRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouRankAwaitRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadRankAwait(callback, flag);
    }
}
