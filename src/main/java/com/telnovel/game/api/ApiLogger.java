package com.telnovel.game.api;

import com.telnovel.game.api.interceptor.HttpLogInterceptor;

/**
 * Passes HTTP log lines to LogUtils at warn level through ApiClient.
 */
final class ApiLogger implements HttpLogInterceptor.LogSink {
    private static final ApiLogger INSTANCE = new ApiLogger();

    private ApiLogger() {
    }

    public static HttpLogInterceptor.LogSink getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String msg) {
        ApiClient.logWarn(msg);
    }
}
