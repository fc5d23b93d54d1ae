package com.zenlanor.platformsdk.http;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * A reply handler for {@link HttpManager}.
 */
public interface ResponseCallback extends ResponseHandlerInterface {
}
