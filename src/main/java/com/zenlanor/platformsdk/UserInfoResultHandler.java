/*
 * Delivers a UserProfile to AvatarCallback.onSuccess for what 10001. For 10002 it calls onFail
 * with a fixed Chinese message without reading msg.obj, so no error text from msg.obj reaches the
 * caller.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.AvatarCallback;
import com.zenlanor.platformsdk.model.UserProfile;

final class UserInfoResultHandler extends Handler {

    private final AvatarCallback callback;


    UserInfoResultHandler(AvatarCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                UserProfile userProfile = (UserProfile) msg.obj;
                callback.onSuccess(userProfile);
                break;
            case 10002:
                callback.onFail("获取用户信息失败!");
                break;
        }
        super.dispatchMessage(msg);
    }
}
