package com.zenlanor.platformsdk.http;

/**
 * Request parameters (query string or form/multipart body).
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
