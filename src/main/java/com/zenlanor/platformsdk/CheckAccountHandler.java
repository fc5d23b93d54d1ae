/*
 * Reports a request outcome to a StringCallback: what 10000 triggers onSuccess without reading
 * msg.obj, and 10001 casts msg.obj to String for onFailure. The base Handler dispatch runs
 * afterwards for every message, matched or not.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class CheckAccountHandler extends Handler {

    private final StringCallback callback;


    CheckAccountHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                callback.onSuccess();
                break;
            case 10001:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
