/*
 * Dispatches to a StringCallback by code: 10002 calls onSuccess and ignores msg.obj, and 10003
 * requires msg.obj to be a String and hands it to onFailure. The base Handler dispatch follows
 * either way.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class ModifyPasswordHandler extends Handler {

    private final StringCallback callback;


    ModifyPasswordHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                callback.onSuccess();
                break;
            case 10003:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
