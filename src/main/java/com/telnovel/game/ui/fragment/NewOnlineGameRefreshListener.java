/*
 * Provides one ParallelLoader request. When executed, it asks NewOnlineGameFragment to load the
 * new-game albums, passing on the supplied DataCallback and addPool flag without change.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;


final class NewOnlineGameRefreshListener implements ParallelLoader.ParallelRequest {
    private final NewOnlineGameFragment fragment;

    private NewOnlineGameRefreshListener(NewOnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelLoader.ParallelRequest create(NewOnlineGameFragment fragment) {
        return new NewOnlineGameRefreshListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean addPool) {
        // Each execution starts a new load; the callback passed in is the only route for the
        // result.
        fragment.loadNewGameAlbums(callback, addPool);
    }
}
