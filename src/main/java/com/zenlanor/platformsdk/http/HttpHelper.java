package com.zenlanor.platformsdk.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Asynchronous HTTP client with per-instance headers and timeout.
 */
public class HttpHelper extends AsyncHttpClient {
}
