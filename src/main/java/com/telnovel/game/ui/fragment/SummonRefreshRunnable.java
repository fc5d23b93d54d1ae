/*
 * Wraps SummonFragment.showRefreshing as a Runnable, so the call can be handed to any API that
 * takes a Runnable and be run later.
 */
package com.telnovel.game.ui.fragment;

final class SummonRefreshRunnable implements Runnable {

    private final SummonFragment fragment;

    private SummonRefreshRunnable(SummonFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SummonFragment fragment) {
        return new SummonRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showRefreshing();
    }
}
