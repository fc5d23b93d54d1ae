/*
 * Receives the bindPhone reply from PhoneLoginCallback: what 1001 calls StringCallback.onSuccess,
 * and 1002 casts msg.obj to String for onFailure. These codes are four digits unlike most handlers
 * here, so a message with what 10001 would match neither case.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class PhoneLoginHandler extends Handler {

    final PhoneLoginCallback owner;

    private final StringCallback callback;


    PhoneLoginHandler(PhoneLoginCallback owner, StringCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                callback.onSuccess();
                break;
            case 1002:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
