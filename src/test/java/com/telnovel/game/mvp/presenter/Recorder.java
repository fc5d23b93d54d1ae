/*
 * Collects a single presenter answer. onSuccess stores the list, onFail stores the code, and
 * either one sets the done flag that await polls. onCache does nothing, so a cached reply never
 * ends the wait and only the live answer counts.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Test callback: records the live answer of one request; await() runs the main looper until it comes. */
final class Recorder<T> implements DataCallback<T> {
    List<T> data;
    int code;
    /**
     * volatile because the callback may run on another thread while await reads the flag on the
     * test thread.
     */
    private volatile boolean done;

    @Override
    public void onSuccess(List<T> list) {
        data = list;
        done = true;
    }

    @Override
    public void onCache(long time, List<T> list) {
    }

    @Override
    public void onFail(int code, String message) {
        this.code = code;
        done = true;
    }

    /**
     * Runs the main looper's queued tasks every 10 ms for up to 10000 ms, so callbacks posted to
     * the main thread get delivered; it fails with "no answer" on timeout and returns this, so a
     * call can be chained to read data or code.
     */
    Recorder<T> await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done);
        return this;
    }
}
