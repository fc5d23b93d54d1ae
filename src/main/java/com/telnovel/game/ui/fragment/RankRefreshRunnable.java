/*
 * Wraps NewGameRankFragment.showRefreshing as a Runnable, so the refresh indicator can be
 * triggered from any code that takes a Runnable.
 */
package com.telnovel.game.ui.fragment;


final class RankRefreshRunnable implements Runnable {
    private final NewGameRankFragment fragment;

    private RankRefreshRunnable(NewGameRankFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(NewGameRankFragment fragment) {
        return new RankRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        // Runs on the thread that calls run.
        fragment.showRefreshing();
    }
}
