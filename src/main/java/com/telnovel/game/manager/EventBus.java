/*
 * Delivers events to registered listeners on the main thread: postEvent wraps an Event in a
 * Message for a Handler bound to the main looper, and handleMessage passes it to dispatchEvent.
 * The listener list is guarded by the instance lock. Dispatch copies the list to an array under
 * the lock and calls each listener outside it, so a listener can add or remove listeners inside
 * onEvent without affecting the current round.
 */
package com.telnovel.game.manager;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.model.Event;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static EventBus instance = new EventBus();

    List<EventListener> listeners = new ArrayList<>();

    private Handler eventHandler = new Handler(MainApplication.getInstance().getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Event event = (Event) msg.obj;
            dispatchEvent(event);
        }
    };

    public static EventBus getInstance() {
        if (MainApplication.eventBus == null) {
            MainApplication.eventBus = new EventBus();
        }

        return MainApplication.eventBus;
    }

    private EventBus() {
    }

    public void addListener(@NonNull EventListener listener) {
        synchronized (this) {
            // A listener that is already present is not added again, so it receives each event
            // only once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
    public synchronized void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void postEventCode(int eventCode) {
        Event event = new Event(eventCode);
        postEvent(event);
    }

    public void  postEvent(Event event) {
        // Can be called from any thread; events are delivered in the order in which they are
        // queued.
        Message message = Message.obtain();
        message.obj = event;
        eventHandler.sendMessage(message);
    }

    private void dispatchEvent(Event event) {
        if (event != null) {
            EventListener[] eventListeners = null;
            synchronized (this) {
                eventListeners = new EventListener[listeners.size()];
                listeners.toArray(eventListeners);
            }

            if (eventListeners != null) {
                for (EventListener eventListener : eventListeners) {
                    eventListener.onEvent(event);
                }
            }
        }
    }
}
