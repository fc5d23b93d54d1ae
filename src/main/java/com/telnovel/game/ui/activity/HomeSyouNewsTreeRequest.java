/*
 * Plugs HomeSyouActivity's loadNewsTree into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouNewsTreeRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouNewsTreeRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouNewsTreeRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadNewsTree(callback, flag);
    }
}
