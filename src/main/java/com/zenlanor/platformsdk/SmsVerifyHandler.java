/*
 * Maps what 10001 to DataCallback.onSuccess and 10002 to onFailure, passing msg.obj as a String to
 * both. LoginResultHandler uses these same numbers for different results, so their meaning depends
 * on which handler a request was given.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class SmsVerifyHandler extends Handler {

    private final DataCallback callback;


    SmsVerifyHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                String code = (String) msg.obj;
                callback.onSuccess(code);
                break;
            case 10002:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
