/*
 * Uses the same message mapping as ImageHandler for the image request that SessionRetryCallback
 * reissues after a config fetch. What 10002 hands its Bitmap to onSuccess and 10004 its error
 * string to onError. All messages then continue to the base Handler dispatch.
 */
package com.zenlanor.platformsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.ImageCallback;

final class RetryImageHandler extends Handler {

	final SessionRetryCallback owner;
    private final ImageCallback callback;

    RetryImageHandler(SessionRetryCallback owner, ImageCallback callback) {
    	this.owner = owner;
    	this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10002: {
                Bitmap bm = (Bitmap) msg.obj;
                callback.onSuccess(bm );
                break;
            }
            case 10004: {
                String errorcode = (String) msg.obj;
                callback.onError( errorcode );
                break;
            }
        }
        super.dispatchMessage(msg);
    }
}
