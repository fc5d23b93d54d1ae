/*
 * Maps what 10017 to onSuccess and 10018 to onFailure, with the error taken from msg.obj as a
 * String. The field is named StringCallback like its type, so StringCallback.onSuccess here is an
 * instance call on the field.
 */
package com.zenlanor.platformsdk;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.callback.StringCallback;

final class UserInfoHandler2 extends Handler {

    private final StringCallback StringCallback;


    UserInfoHandler2(StringCallback StringCallback) {
        this.StringCallback = StringCallback;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 10017:
                StringCallback.onSuccess();
                break;
            case 10018:
                String error = (String) msg.obj;
                StringCallback.onFailure(error);
                break;
        }
        super.dispatchMessage(msg);
    }
}
