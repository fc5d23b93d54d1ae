/*
 * Turns one message into one NoticeCallback call: what 10000 passes a UserProfile to onLoggedIn,
 * 10001 passes a UserProfile to onOtherAppLoggedIn, and 10002 passes a String to onNeedLogin.
 * PassportActivityCallback is one NoticeCallback, and these codes select among its three branches.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.model.UserProfile;

final class LoginResultHandler extends Handler {

    private final NoticeCallback callback;


    LoginResultHandler(NoticeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                UserProfile userProfile = (UserProfile) msg.obj;
                callback.onOtherAppLoggedIn(userProfile);
                break;
            case 10002:
                String error = (String) msg.obj;
                callback.onNeedLogin(error);
                break;
            case 10000:
                callback.onLoggedIn((UserProfile) msg.obj);
                break;
        }
        super.dispatchMessage(msg);
    }
}
