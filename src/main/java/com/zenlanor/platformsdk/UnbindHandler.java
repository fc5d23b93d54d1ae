/*
 * Calls StringCallback.onSuccess for what 10009 and onFailure with msg.obj cast to String for
 * 10010. Unmatched codes are ignored here and only reach super.dispatchMessage.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class UnbindHandler extends Handler {

    private final StringCallback callback;


    UnbindHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10009:
                callback.onSuccess();
                break;
            case 10010:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
