/*
 * Receives a cached raw reply string and the time value stored with it.
 */
package com.telnovel.game.mvp.api.base;

public interface CacheListener {

    void onCache(long cacheMillis,String response);
}
