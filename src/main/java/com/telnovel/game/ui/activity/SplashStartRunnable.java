/*
 * Runnable that calls the splash activity's startMainActivity when run, holding a reference to
 * that activity until then.
 */
package com.telnovel.game.ui.activity;

final class SplashStartRunnable implements Runnable {
    private final SplashActivity activity;

    private SplashStartRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final SplashActivity activity) {
        return new SplashStartRunnable(activity);
    }

    @Override
    public void run() {
        this.activity.startMainActivity();
    }
}
