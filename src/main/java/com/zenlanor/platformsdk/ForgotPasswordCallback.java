package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.AccountApi;
import com.zenlanor.platformsdk.callback.LoginCallback;
import com.zenlanor.platformsdk.callback.SmsCallback;

/**
 * Once a session token is obtained, looks up user info for the account and reports the result to
 * the SmsCallback.
 */
final class ForgotPasswordCallback implements LoginCallback {

    private final String account;

    private final SmsCallback callback;


    ForgotPasswordCallback(String account, SmsCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String token) {
        // Reads the static PassportSdk.sessionToken rather than the token argument. That field
        // must already be set when this runs.
        new AccountApi(PassportSdk.appContext).fetchUserInfo(PassportSdk.sessionToken, account,
                new ForgotPasswordHandler(this, callback));
    }

    @Override
    public final void onFailure(String msg) {
        // A token failure ends the flow here, and the message is passed through unchanged.
        callback.onFailure(msg);
    }
}
