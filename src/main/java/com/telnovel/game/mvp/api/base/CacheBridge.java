/*
 * Adapts the response cache's load callback to a CachedRequest. Each loaded entry, or null, is
 * forwarded to the request's package-private onCacheLoaded.
 */
package com.telnovel.game.mvp.api.base;

import com.telnovel.game.bean.CacheBean;
import com.telnovel.game.manager.ResponseCache;

final class CacheBridge implements ResponseCache.CacheCallback {

    private final CachedRequest owner;

    private CacheBridge(CachedRequest owner) {
        this.owner = owner;
    }

    /**
     * A new bridge is made for each load, so each cache result reaches the request that asked for
     * it.
     */
    public static ResponseCache.CacheCallback of(CachedRequest context) {
        return new CacheBridge(context);
    }

    @Override
    public void onLoaded(CacheBean cacheBean) {
        owner.onCacheLoaded(cacheBean);
    }
}
