/*
 * Callback that EventBus calls on the main thread for each event.
 */
package com.telnovel.game.manager;

import com.telnovel.game.mvp.model.Event;

public interface EventListener {
    public void onEvent(Event event);
}
