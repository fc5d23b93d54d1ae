/*
 * Uses the same 1001/1002 mapping as PhoneLoginHandler but holds no owner: 1001 calls
 * StringCallback.onSuccess, 1002 passes msg.obj as a String to onFailure, and the base Handler
 * dispatch runs after either.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class PhoneLoginResultHandler extends Handler {

    private final StringCallback callback;


    PhoneLoginResultHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                callback.onSuccess();
                break;
            case 1002:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
