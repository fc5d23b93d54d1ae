package com.telnovel.game.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends the params common to every request (the request time) to the query. It runs after the
 * logging interceptor, so the log shows the request without them.
 */
public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request withParams = request.newBuilder()
                .url(request.url().newBuilder()
                        .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                        .build())
                .build();
        return chain.proceed(withParams);
    }
}
