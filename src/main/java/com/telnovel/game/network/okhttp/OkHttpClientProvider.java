package com.telnovel.game.network.okhttp;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient that Glide's OkHttp loader fetches images with.
 */
public class OkHttpClientProvider {

    public static OkHttpClient getClient() {
        return new OkHttpClient();
    }
}
