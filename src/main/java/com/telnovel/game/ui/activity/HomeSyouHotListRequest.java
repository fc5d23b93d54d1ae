/*
 * Plugs HomeSyouActivity's loadHotList into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouHotListRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouHotListRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouHotListRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadHotList(callback, flag);
    }
}
