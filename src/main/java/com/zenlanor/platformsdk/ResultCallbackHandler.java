/*
 * Delivers String results to a DataCallback: what 10009 hands msg.obj to onSuccess, and 10010
 * hands it to onFailure. Both cast msg.obj to String, so any other object type throws
 * ClassCastException before the callback is reached.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class ResultCallbackHandler extends Handler {

    private final DataCallback callback;


    ResultCallbackHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10009:
                String code = (String) msg.obj;
                callback.onSuccess(code);
                break;
            case 10010:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
