/*
 * Plugs HomeSyouActivity's loadDailySpecials into ParallelLoader as one request, passing the loader's
 * callback and flag straight through.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

/**
 * Parallel request that delegates to the home screen.
 */
final class HomeSyouDailySpecialsRequest implements ParallelLoader.ParallelRequest {
    private final HomeSyouActivity activity;

    private HomeSyouDailySpecialsRequest(HomeSyouActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(HomeSyouActivity activity) {
        return new HomeSyouDailySpecialsRequest(activity);
    }

    @Override
    public void execute(DataCallback callback, boolean flag) {
        activity.loadDailySpecials(callback, flag);
    }
}
