/*
 * Maps what 10007 to StringCallback.onSuccess and 10008 to onFailure, with msg.obj cast to String.
 * Unmatched codes fall through, and super.dispatchMessage then runs the standard Handler dispatch,
 * including any posted Runnable.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindEmailHandler extends Handler {

    private final StringCallback callback;


    BindEmailHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10007:
                callback.onSuccess();
                break;
            case 10008:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
