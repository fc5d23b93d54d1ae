/*
 * Delivers a DataCallback result: what 10007 passes msg.obj as a String to onSuccess, and 10008
 * passes it to onFailure. Other codes are skipped by the switch, and super.dispatchMessage still
 * runs afterwards, so standard Handler handling applies to every message.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class ErrorCallbackHandler extends Handler {

    final AccountRetryCallback owner;

    private final DataCallback callback;


    ErrorCallbackHandler(AccountRetryCallback owner, DataCallback callback) {
        this.owner = owner;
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
