/*
 * Plugs HomeSyouActivity's loadServerTest into ParallelLoader as one request, passing the
 * loader's callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouServerTestRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouServerTestRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouServerTestRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadServerTest(callback, flag);
    }
}
