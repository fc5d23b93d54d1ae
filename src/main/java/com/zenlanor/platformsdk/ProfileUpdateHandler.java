/*
 * Maps what 10021 to StringCallback.onSuccess and 10022 to onFailure, with msg.obj cast to String.
 * Any other code skips the switch, and super.dispatchMessage then performs the normal Handler
 * dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class ProfileUpdateHandler extends Handler {

    private final StringCallback callback;


    ProfileUpdateHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10021:
                callback.onSuccess();
                break;
            case 10022:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
