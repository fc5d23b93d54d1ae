/*
 * Adapts the game detail activity's album loading to the parallel loader's request interface. When
 * the loader executes this request, it calls loadAlbums with the loader's own callback and refresh
 * flag, and results come back only through that callback.
 */
package com.telnovel.game.ui.activity;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;

final class NewGameDetailAlbumsListener implements ParallelLoader.ParallelRequest {
    private final NewGameDetailActivity activity;

    private NewGameDetailAlbumsListener(final NewGameDetailActivity activity) {
        this.activity = activity;
    }

    public static ParallelLoader.ParallelRequest create(final NewGameDetailActivity activity) {
        return new NewGameDetailAlbumsListener(activity);
    }

    @Override
    public void execute(final DataCallback callback, final boolean refresh) {
        this.activity.loadAlbums(callback, refresh);
    }
}
