/*
 * Provides one request for a ParallelLoader. When executed, it asks NewOnlineGameFragment to load
 * the new-game list, passing the loader's DataCallback and addPool flag unchanged, so results come
 * back through that callback.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;


final class NewOnlineGameEmptyListener implements ParallelLoader.ParallelRequest {
    private final NewOnlineGameFragment fragment;

    private NewOnlineGameEmptyListener(NewOnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelLoader.ParallelRequest create(NewOnlineGameFragment fragment) {
        return new NewOnlineGameEmptyListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean addPool) {
        // Each call starts a load; this class keeps no guard against repeated calls.
        fragment.loadNewGameList(callback, addPool);
    }
}
