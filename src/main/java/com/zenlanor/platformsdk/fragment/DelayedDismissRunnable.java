/*
 * Sleeps three seconds on whatever thread runs it. Then it posts a what = 1 message, with the
 * given text as obj, to the fragment's handler. The handler closes the popup only if that text
 * still matches requestId.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Message;

final class DelayedDismissRunnable implements Runnable {
    final BaseFragment fragment;
    private String message;

    public DelayedDismissRunnable(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(3000L);
            Message msg = new Message();
            msg.obj = this.message;
            msg.what = 1;
            this.fragment.handler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
