/*
 * Plugs HomeSyouActivity's loadRankRise into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouRankRiseRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouRankRiseRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouRankRiseRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadRankRise(callback, flag);
    }
}
