/*
 * Routes what 10005 to DataCallback.onSuccess and 10006 to onFailure, each with msg.obj cast to a
 * String. Codes outside that pair trigger no callback, and super.dispatchMessage runs last for
 * every message.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class SmsCodeHandler extends Handler {

    private final DataCallback callback;


    SmsCodeHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10005:
                String code = (String) msg.obj;
                callback.onSuccess(code);
                break;
            case 10006:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
