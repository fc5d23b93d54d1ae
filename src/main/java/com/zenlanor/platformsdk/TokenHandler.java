/*
 * Maps what 10013 to StringCallback.onSuccess, ignoring msg.obj, and 10014 to onFailure with
 * msg.obj as the String error. The base Handler dispatch runs after the switch in all cases.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class TokenHandler extends Handler {

    private final StringCallback callback;


    TokenHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10013:
                callback.onSuccess();
                break;
            case 10014:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
