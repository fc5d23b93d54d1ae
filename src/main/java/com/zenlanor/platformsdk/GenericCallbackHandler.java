/*
 * A Handler that turns password-login messages into calls on one GenericCallback. It reads the
 * message code and casts obj to the type that code carries.
 */
package com.zenlanor.platformsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.model.UserInfo;

/**
 * Password login result. 1002 carries the logged-in UserInfo, 1003 an error String and 1004 the
 * captcha Bitmap to solve.
 */
final class GenericCallbackHandler extends Handler {
    private final GenericCallback callback;

    GenericCallbackHandler(GenericCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Any other code skips the callback and gets only the default Handler handling below.
        switch (msg.what) {
            case 1002:
                UserInfo user = (UserInfo) msg.obj;
                // The callback gets the username, the uid and the three pp token values read from
                // the UserInfo.
                callback.onLoginSuccess(user.getUsername(), user.getUid(), user.getPpinf17173(),
                        user.getPpmdig17173(), user.getPprdig17173());
                break;
            case 1003:
                callback.onError((String) msg.obj);
                break;
            case 1004:
                callback.onVerifyRequired((Bitmap) msg.obj);
                break;
        }
        // Calling super afterwards keeps Handler's usual path, so a posted Runnable or
        // handleMessage still runs after the switch.
        super.dispatchMessage(msg);
    }
}
