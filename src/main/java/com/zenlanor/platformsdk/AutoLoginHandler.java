/*
 * Routes messages to a UserInfoCallback. For what 10000, msg.obj must be a Token, and its
 * getPpinf17173, getPpmdig17173 and getPprdig17173 values go to onSuccess in that order. For
 * 10001, msg.obj must be a String for onError. Anything else only reaches the base dispatch.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.UserInfoCallback;
import com.zenlanor.platformsdk.model.Token;

final class AutoLoginHandler extends Handler {

    private final UserInfoCallback callback;


    AutoLoginHandler(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                Token info = (Token) msg.obj;
                callback.onSuccess(info.getPpinf17173(), info.getPpmdig17173(), info.getPprdig17173());
                break;
            case 10001:
                String error = (String) msg.obj;
                callback.onError(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
