/*
 * Forwards both outcomes to a DataCallback, and msg.obj must be a String in each case: what 10003
 * passes it to onSuccess and 10004 passes it to onFailure. A non-String obj for either code throws
 * ClassCastException before the callback runs.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class BindPhoneHandler extends Handler {

    private final DataCallback callback;


    BindPhoneHandler(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10003:
                String phone = (String) msg.obj;
                callback.onSuccess(phone);
                break;
            case 10004:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
