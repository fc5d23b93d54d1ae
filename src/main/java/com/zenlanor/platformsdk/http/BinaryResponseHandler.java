package com.zenlanor.platformsdk.http;

import com.loopj.android.http.BinaryHttpResponseHandler;

/**
 * Handles a reply as raw bytes, whatever its content type.
 */
public abstract class BinaryResponseHandler extends BinaryHttpResponseHandler implements ResponseListener, ResponseCallback {

    public BinaryResponseHandler() {
        super(new String[]{".*"});
    }
}
