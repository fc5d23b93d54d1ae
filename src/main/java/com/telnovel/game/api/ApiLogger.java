/*
 * Singleton HttpLoggingInterceptor.Logger that forwards every line the logging interceptor emits
 * to ApiClient.logWarn.
 */
package com.telnovel.game.api;

import okhttp3.logging.HttpLoggingInterceptor;

final class ApiLogger implements HttpLoggingInterceptor.Logger {
    private static final ApiLogger INSTANCE = new ApiLogger();

    private ApiLogger() {
    }

    public static HttpLoggingInterceptor.Logger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String msg) {
        ApiClient.logWarn(msg);
    }
}
