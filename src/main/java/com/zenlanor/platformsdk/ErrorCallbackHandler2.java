/*
 * Uses the same mapping as ErrorCallbackHandler but holds no owner reference: what 10007 gives
 * msg.obj as a String to DataCallback.onSuccess, 10008 gives it to onFailure, and every message
 * then continues to the base Handler dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class ErrorCallbackHandler2 extends Handler {

    private final DataCallback callback;

    ErrorCallbackHandler2(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10007:
                String code = (String) msg.obj;
                callback.onSuccess(code);
                break;
            case 10008:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
