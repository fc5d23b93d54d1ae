package com.zenlanor.platformsdk.http;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * Handles a JSON reply.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler implements ResponseListener, ResponseCallback {
}
