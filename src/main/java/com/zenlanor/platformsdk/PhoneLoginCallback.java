/*
 * Runs after a LoginCallback result. On success it calls BindManager.bindPhone with the stored
 * phone, password, verify code and the static session token, and routes the reply through a
 * PhoneLoginHandler to the caller's StringCallback. On failure the message goes straight to
 * StringCallback.onFailure.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.BindManager;
import com.zenlanor.platformsdk.callback.LoginCallback;
import com.zenlanor.platformsdk.callback.StringCallback;

final class PhoneLoginCallback implements LoginCallback {

    private final String phone;

    private final String password;

    private final String verifyCode;

    private final StringCallback callback;


    PhoneLoginCallback(String phone, String password, String verifyCode, StringCallback callback) {
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
        this.callback = callback;
    }


    @Override
    public final void onSuccess(String token) {
        // Depends on PassportSdk.sessionToken having been set before onSuccess is called. The
        // token argument is not used.
        new BindManager(PassportSdk.appContext).bindPhone(phone, password, verifyCode, PassportSdk.sessionToken,
                 new PhoneLoginHandler(this, callback));
    }

    @Override
    public final void onFailure(String msg) {
        // Failure skips bindPhone entirely.
        callback.onFailure(msg);
    }
}
