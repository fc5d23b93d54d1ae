/*
 * Runs a set of requests together and reports one merged result to its listener once no request is
 * still waiting. Each request gets its own callback, which appends its items to a shared results
 * list and records SUCCESS or FAIL in a map keyed by the request; after every update,
 * checkComplete scans that map. A single failure turns the whole run into onCache(0, null) in
 * cache mode, or CODE_1005 otherwise. Items keep the order in which the callbacks arrived.
 */
package com.telnovel.game.mvp.callback;

import android.support.annotation.Nullable;

import com.telnovel.game.api2.BaseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据请求回掉
 */
public class ParallelLoader implements DataCallback<Object> {

    public interface ParallelRequest<ParallelType> {
        void execute(DataCallback<ParallelType> listener, boolean fromCache);
    }

    private enum State {
        WAITING, SUCCESS, FAIL
    }

    /**
     * Requests run in insertion order; adding the same object twice runs it twice but gives it
     * only one state entry.
     */
    private List<ParallelRequest> requests;
    private DataCallback<Object> listener;
    private List<Object> results;
    private HashMap<ParallelRequest, State> states;
    /**
     * Holds the largest cache time seen in the current run, which is reported with the merged
     * cached results.
     */
    private long cacheTime = 0;

    public ParallelLoader(DataCallback<Object> listener) {
        this.listener = listener;

        requests = new ArrayList<>();
        results = new ArrayList<>();
        states = new HashMap<>();
    }

    public void addRequest(ParallelRequest request) {
        requests.add(request);
    }

    public void start(boolean fromCache) {
        states.clear();
        results.clear();
        cacheTime = 0;

        // Every request is marked WAITING before any of them runs, so a request that answers
        // synchronously cannot make checkComplete see an all-finished map too early.
        for (ParallelRequest request : requests) {
            setState(request, State.WAITING);
        }
        for (ParallelRequest request : requests) {
            runRequest(request, fromCache);
        }
    }

    private void runRequest(final ParallelRequest request, final boolean fromCache) {
        request.execute(new DataCallback() {
            @Nullable
            @Override
            public void onSuccess(List dataTypes) {
                appendResults(dataTypes);
                setState(request, State.SUCCESS);
                checkComplete(fromCache);
            }

            @Override
            public void onCache(long time, List dataTypes) {
                // Time 0 means no cache at all. Any other time counts as success even with a null
                // list, and the newest time wins: for example, 100 then 250 gives 250.
                if (time == 0) {
                    setState(request, State.FAIL);
                    checkComplete(fromCache);
                } else {
                    appendResults(dataTypes);
                    if (time > cacheTime) {
                        cacheTime = time;
                    }
                    setState(request, State.SUCCESS);
                    checkComplete(fromCache);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (code == BaseApi.CODE_1002) { // empty data counts as success
                    setState(request, State.SUCCESS);
                } else {
                    setState(request, State.FAIL);
                }
                checkComplete(fromCache);
            }
        }, fromCache);
    }

    /**
     * Null or empty lists add nothing, so successful empty answers leave no trace in the merged
     * results.
     */
    private synchronized void appendResults(List<Object> dataTypes) {
        if (dataTypes == null || dataTypes.size() == 0) {
            return;
        }
        results.addAll(dataTypes);
    }

    private synchronized void setState(ParallelRequest request, State state) {
        states.put(request, state);
    }

    private void checkComplete(boolean fromCache) {
        for (State state : states.values()) {
            if (state == State.WAITING) {
                return;
            }
        }
        // 所有请求返回
        for (State state : states.values()) {
            if (state == State.FAIL) {
                if (fromCache) {
                    onCache(0, null);
                } else {
                    onFail(BaseApi.CODE_1005, "Data incomplete in parallel request");
                }
                return;
            }
        }
        // 所有请求都成功或缓存成功
        if (fromCache) {
            onCache(cacheTime, results);
        } else {
            onSuccess(results);
        }
    }

    @Nullable
    @Override
    public void onSuccess(List<Object> dataTypes) {
        if (listener != null) {
            listener.onSuccess(dataTypes);
        }
    }

    @Override
    public void onCache(long time, List<Object> dataTypes) {
        if (listener != null) {
            listener.onCache(time, dataTypes);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (listener != null) {
            listener.onFail(code, message);
        }
    }
}
