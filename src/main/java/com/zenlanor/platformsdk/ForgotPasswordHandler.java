/*
 * Carries the fetchUserInfo reply started by ForgotPasswordCallback back to the caller's
 * SmsCallback: what 10019 passes msg.obj as a String to onSuccess, and 10020 passes it to
 * onFailure. Any other code calls nothing here before the base Handler dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.SmsCallback;

final class ForgotPasswordHandler extends Handler {

    final ForgotPasswordCallback owner;

    private final SmsCallback callback;


    ForgotPasswordHandler(ForgotPasswordCallback owner, SmsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10019:
                String phone = (String) msg.obj;
                callback.onSuccess(phone);
                break;
            case 10020:
                String error = (String) msg.obj;
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
