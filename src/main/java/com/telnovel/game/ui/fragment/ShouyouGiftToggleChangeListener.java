/*
 * A ParallelRequest whose execute calls ShouyouGiftFragment.loadGifts with the given DataCallback
 * and forceRefresh flag. It mirrors the request on the same fragment that calls
 * loadRecommendGifts.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader.ParallelRequest;

final class ShouyouGiftToggleChangeListener implements ParallelRequest {

    private final ShouyouGiftFragment fragment;

    private ShouyouGiftToggleChangeListener(ShouyouGiftFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelRequest create(ShouyouGiftFragment fragment) {
        return new ShouyouGiftToggleChangeListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean forceRefresh) {
        fragment.loadGifts(callback, forceRefresh);
    }
}
