/*
 * Wraps SummonFragment.reload as a Runnable. Each run calls reload once on the fragment given to
 * create.
 */
package com.telnovel.game.ui.fragment;

final class SummonReloadRunnable implements Runnable {

    private final SummonFragment fragment;

    private SummonReloadRunnable(SummonFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SummonFragment fragment)  {
        return new SummonReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.reload();
    }
}
