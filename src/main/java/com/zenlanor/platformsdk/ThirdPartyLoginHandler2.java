/*
 * Receives the updatePassword reply started by ThirdPartyLoginCallback and forwards it to the
 * DataCallback: what 10001 passes msg.obj as a String to onSuccess, and 10002 passes it to
 * onFailure. The base Handler dispatch runs afterwards.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.DataCallback;

final class ThirdPartyLoginHandler2 extends Handler {

    final ThirdPartyLoginCallback owner;

    private final DataCallback callback;


    ThirdPartyLoginHandler2(ThirdPartyLoginCallback owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                String phone = (String) msg.obj;
                callback.onSuccess(phone);
                break;
            case 10002:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
