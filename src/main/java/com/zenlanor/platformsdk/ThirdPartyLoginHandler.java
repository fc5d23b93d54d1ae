/*
 * Forwards to a PhoneCallback: what 10000 passes msg.obj as a String to onSuccess, and 10001
 * passes it to onFailure. Other codes call nothing, and the message still goes to
 * super.dispatchMessage for default Handler processing.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.PhoneCallback;

final class ThirdPartyLoginHandler extends Handler {

    private final PhoneCallback callback;


    ThirdPartyLoginHandler(PhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                String phone = (String) msg.obj;
                callback.onSuccess(phone);
                break;
            case 10001:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
