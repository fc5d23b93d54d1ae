/*
 * Forwards 10011 to StringCallback.onSuccess without touching msg.obj, and 10012 to onFailure with
 * msg.obj as a String. It then always hands the message on to the base Handler dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class RegisterHandler extends Handler {

    private final StringCallback callback;


    RegisterHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10011:
                callback.onSuccess();
                break;
            case 10012:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
