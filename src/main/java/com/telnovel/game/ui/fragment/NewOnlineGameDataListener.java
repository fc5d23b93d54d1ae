/*
 * Connects one parallel loader request to NewOnlineGameFragment: when the loader executes it, the
 * fragment's new-game demo load runs with the same callback and bind flag, so results flow
 * straight back to the loader.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader.ParallelRequest;

/**
 * 网游页数据请求
 */
final class NewOnlineGameDataListener implements ParallelRequest {
    private final NewOnlineGameFragment fragment;

    private NewOnlineGameDataListener(NewOnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelRequest create(NewOnlineGameFragment fragment) {
        return new NewOnlineGameDataListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean bind) {
        fragment.loadNewGameDemos(callback, bind);
    }
}
