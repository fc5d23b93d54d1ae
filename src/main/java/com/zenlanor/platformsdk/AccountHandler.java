/*
 * Translates messages into StringCallback calls: what 10003 calls onSuccess without reading
 * msg.obj, 10004 casts msg.obj to a String and passes it to onFailure, and any other code only
 * reaches the base Handler dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class AccountHandler extends Handler {

    private final StringCallback callback;


    AccountHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10003:
                callback.onSuccess();
                break;
            case 10004:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
