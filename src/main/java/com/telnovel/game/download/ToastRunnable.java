/*
 * Wraps a string resource id in a Runnable that shows it as a toast through ToastUtils, so it can
 * be posted to the main thread.
 */
package com.telnovel.game.download;

import com.telnovel.game.util.ToastUtils;

final class ToastRunnable implements Runnable {

    private final int resId;

    private ToastRunnable(int resId) {
        this.resId = resId;
    }

    public static Runnable of(int resId) {
        return new ToastRunnable(resId);
    }

    @Override
    public void run() {
        ToastUtils.showToast(resId);
    }
}
