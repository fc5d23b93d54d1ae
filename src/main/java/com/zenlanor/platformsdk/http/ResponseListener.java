package com.zenlanor.platformsdk.http;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * A reply handler for {@link HttpHelper}.
 */
public interface ResponseListener extends ResponseHandlerInterface {
}
