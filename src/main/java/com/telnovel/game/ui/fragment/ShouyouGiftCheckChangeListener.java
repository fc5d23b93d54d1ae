/*
 * A ParallelRequest whose execute calls ShouyouGiftFragment.loadRecommendGifts, passing it the
 * DataCallback and the forceRefresh flag unchanged. Loading and reporting to the callback are left
 * entirely to the fragment.
 */
package com.telnovel.game.ui.fragment;

import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.callback.ParallelLoader.ParallelRequest;

final class ShouyouGiftCheckChangeListener implements ParallelRequest {

    private final ShouyouGiftFragment fragment;

    private ShouyouGiftCheckChangeListener(ShouyouGiftFragment fragment) {
        this.fragment = fragment;
    }

    public static ParallelRequest create(ShouyouGiftFragment fragment) {
        return new ShouyouGiftCheckChangeListener(fragment);
    }

    @Override
    public void execute(DataCallback callback, boolean forceRefresh) {
        fragment.loadRecommendGifts(callback, forceRefresh);
    }
}
