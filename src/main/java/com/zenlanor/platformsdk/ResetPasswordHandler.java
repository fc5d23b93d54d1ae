/*
 * Maps the same codes as ForgotPasswordHandler onto an SmsCallback but holds no owner: what 10019
 * passes msg.obj as a String to onSuccess, 10020 passes it to onFailure, and the base dispatch
 * follows in every case.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.SmsCallback;

final class ResetPasswordHandler extends Handler {

    private final SmsCallback callback;


    ResetPasswordHandler(SmsCallback callback) {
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
