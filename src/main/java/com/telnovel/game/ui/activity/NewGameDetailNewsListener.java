/*
 * Adapts the game detail activity's news loading to the parallel loader's request interface. When
 * the loader executes this request, it calls loadNews with the loader's own callback and refresh
 * flag, and results come back only through that callback.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

final class NewGameDetailNewsListener implements ParallelLoader.ParallelRequest {
    private final NewGameDetailActivity activity;

    private NewGameDetailNewsListener(final NewGameDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(final NewGameDetailActivity activity) {
        return new NewGameDetailNewsListener(activity);
    }

    @Override
    public void execute(final DataCallback callback, final boolean refresh) {
        this.activity.loadNews(callback, refresh);
    }
}
