/*
 * Receives the session reply and hands it to a LoginCallback. Implementations in this package,
 * such as PhoneLoginCallback and ThirdPartyLoginCallback, read the static PassportSdk.sessionToken
 * in onSuccess rather than the argument.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.LoginCallback;
import com.zenlanor.platformsdk.model.Session;

/**
 * Stores the session id globally before notifying, so later requests can read
 * PassportSdk.sessionToken.
 */
final class SessionHandler extends Handler {

    private final LoginCallback callback;


    SessionHandler(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                PassportSdk.sessionToken = ((Session) msg.obj).getSid();
                callback.onSuccess(PassportSdk.sessionToken);
                break;
            case 10001:
                // msg.obj is not read on this path, so the caller always gets this fixed Chinese
                // message instead of any server error text.
                callback.onFailure("连接服务器异常,请稍后重试!");
                break;
        }
        super.dispatchMessage(msg);
    }
}
