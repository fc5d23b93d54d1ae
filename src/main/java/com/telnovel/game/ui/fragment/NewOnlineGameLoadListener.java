/*
 * Provides one ParallelLoader request. When executed, it asks NewOnlineGameFragment to load the
 * new-game tests, passing on the DataCallback and addPool flag it receives.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader;


final class NewOnlineGameLoadListener implements ParallelLoader.ParallelRequest {
    private final NewOnlineGameFragment fragment;

    private NewOnlineGameLoadListener(NewOnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelLoader.ParallelRequest create(NewOnlineGameFragment fragment) {
        return new NewOnlineGameLoadListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean addPool) {
        // Completion is reported through the given callback, since execute itself returns nothing.
        fragment.loadNewGameTests(callback, addPool);
    }
}
