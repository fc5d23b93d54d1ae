/*
 * Maps what 10015 to StringCallback.onSuccess and 10016 to onFailure, with msg.obj as the String
 * error. Whatever the code, super.dispatchMessage runs after the switch, so the default Handler
 * processing still happens.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class LogoutHandler extends Handler {

    private final StringCallback stringCallback;


    LogoutHandler(StringCallback stringCallback) {
        this.stringCallback = stringCallback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10015:
                stringCallback.onSuccess();
                break;
            case 10016:
                String error = (String) msg.obj;
                stringCallback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
