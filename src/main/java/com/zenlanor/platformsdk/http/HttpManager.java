package com.zenlanor.platformsdk.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Asynchronous HTTP client used by the static request helper.
 */
public class HttpManager extends AsyncHttpClient {
}
