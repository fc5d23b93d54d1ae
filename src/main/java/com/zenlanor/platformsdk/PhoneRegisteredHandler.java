/*
 * Reports to a StringCallback: what 10000 calls onSuccess, and 10001 passes msg.obj as the error
 * after filtering it. For 10001, msg.obj must be a non-null String, since contains is called on it
 * before the callback runs.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class PhoneRegisteredHandler extends Handler {

    private final StringCallback callback;


    PhoneRegisteredHandler(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                callback.onSuccess();
                break;
            case 10001:
                String error = (String) msg.obj;
                // a markup-like server reply is replaced by a fixed message
                if (error.contains("<") && error.contains(">"))
                    error = "该手机号已注册，请重新登录";
                callback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
