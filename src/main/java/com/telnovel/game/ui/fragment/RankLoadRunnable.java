/*
 * Wraps NewGameRankFragment.retry as a Runnable, so it can be posted or stored wherever a plain
 * Runnable is expected.
 */
package com.telnovel.game.ui.fragment;


final class RankLoadRunnable implements Runnable {
    private final NewGameRankFragment fragment;

    private RankLoadRunnable(NewGameRankFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(NewGameRankFragment fragment) {
        return new RankLoadRunnable(fragment);
    }

    @Override
    public void run() {
        // Runs on whatever thread invokes run.
        fragment.retry();
    }
}
