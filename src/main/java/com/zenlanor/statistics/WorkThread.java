package com.zenlanor.statistics;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

/**
 * The one background thread that posts statistics, so the callers never wait on the network.
 */
class WorkThread extends HandlerThread {
    private static WorkThread instance;
    private final Handler handler;

    private WorkThread() {
        super("CYAgent-work");
        start();
        handler = new Handler(getLooper());
    }

    static synchronized WorkThread getInstance() {
        if (instance == null) {
            instance = new WorkThread();
        }
        return instance;
    }

    /** Posts these (just stored) events; they are deleted from the store once sent. */
    void postEvents(final ArrayList<Event> events) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CYAgent.postCurrentEvent(CYAgent.context, events);
            }
        });
    }

    /** Posts every stored event. */
    void postNativeEvents() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CYAgent.postNativeData(CYAgent.context);
            }
        });
    }
}
