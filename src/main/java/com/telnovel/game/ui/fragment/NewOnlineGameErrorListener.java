/*
 * Provides one ParallelLoader request. When executed, it asks NewOnlineGameFragment to load the
 * new-game videos, passing the given DataCallback and addPool flag straight through.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;


final class NewOnlineGameErrorListener implements ParallelLoader.ParallelRequest {
    private final NewOnlineGameFragment fragment;

    private NewOnlineGameErrorListener(NewOnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelLoader.ParallelRequest create(NewOnlineGameFragment fragment) {
        return new NewOnlineGameErrorListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean addPool) {
        // Results reach the loader only through the callback passed in here, not through a return
        // value.
        fragment.loadNewGameVideos(callback, addPool);
    }
}
