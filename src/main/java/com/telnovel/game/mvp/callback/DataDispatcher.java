/*
 * Passes every callback on to the wrapped listener. When a usable list arrives, live or from
 * cache, it keeps the list and runs each subscriber's own follow-up load on it. Each notification
 * calls load twice per subscriber, first with fromCache true and then with false, so a cache hit
 * followed by a live success triggers four loads per subscriber. Failures reach only the listener,
 * never the subscribers.
 */
package com.telnovel.game.mvp.callback;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对多个callback le listener封装，可以进行多个subscriber订阅，最后callback结果到多个subscriber
 */
public class DataDispatcher<DataType> implements DataCallback<DataType> {

    public interface Subscriber<DataType, ExtraType> {
        void load(List<DataType> data, DataCallback<ExtraType> listener, boolean fromCache);

        /**
         * Here fromCache reflects which callback the subscriber's load used, not the flag that was
         * passed to load.
         */
        void onResult(List<DataType> data, List<ExtraType> extra, boolean fromCache);

        void onError(int code, String message);
    }

    /**
     * Holds the most recent list delivered; each dispatch captures it at the moment it is called.
     */
    private List<DataType> data;
    private DataCallback<DataType> listener;
    private List<Subscriber> subscribers;

    public DataDispatcher(DataCallback<DataType> listener) {
        this.listener = listener;

        subscribers = new ArrayList<>();
    }

    public void addSubscriber(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    @Nullable
    @Override
    public void onSuccess(List<DataType> dataTypes) {
        if (listener != null) {
            listener.onSuccess(dataTypes);
        }
        // Unlike onCache, this stores the list even when it is null or empty, so subscribers are
        // always notified after a live success.
        data = dataTypes;
        notifySubscribers();
    }

    @Override
    public void onCache(long time, List<DataType> dataTypes) {
        if (listener != null) {
            listener.onCache(time, dataTypes);
        }
        //仅缓存有效时触发
        if (dataTypes != null && dataTypes.size() > 0) {
            data = dataTypes;
            notifySubscribers();
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (listener != null) {
            listener.onFail(code, message);
        }
    }

    private void notifySubscribers() {
        for (final Subscriber subscriber : subscribers) {
            dispatch(subscriber, true);
            dispatch(subscriber, false);
        }
    }

    private void dispatch(final Subscriber subscriber, final boolean fromCache) {
        final List<DataType> loaded = data;
        DataCallback callback = new DataCallback() {
            @Nullable
            @Override
            public void onSuccess(List dataTypes) {
                subscriber.onResult(loaded, dataTypes, false);
            }

            @Override
            public void onCache(long time, List dataTypes) {
                // A null cached extra list is dropped, so a subscriber with no cache hears only
                // from the live callback.
                if (dataTypes != null) {
                    subscriber.onResult(loaded, dataTypes, true);
                }
            }

            @Override
            public void onFail(int code, String message) {
                subscriber.onError(code, message);
            }
        };
        // Passes the data captured for this load, so a later notify cannot change what an
        // earlier callback reports.
        subscriber.load(loaded, callback, fromCache);
    }
}
