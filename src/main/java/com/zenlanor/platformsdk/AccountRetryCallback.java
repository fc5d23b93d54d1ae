/*
 * Bridges a config fetch and a retry: when this LoginCallback succeeds it reissues
 * UserManager.modifyPassword with the current PassportSdk.sessionToken and the stored account,
 * ignoring the data argument, and on failure it passes the error straight to the caller's
 * DataCallback.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.UserManager;
import com.zenlanor.platformsdk.callback.DataCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;

final class AccountRetryCallback implements LoginCallback {

    private final DataCallback callback;
    private final String account;

    AccountRetryCallback(String phone, DataCallback callback) {
        this.account = phone;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String data) {
    	UserManager sdk = new UserManager(PassportSdk.appContext);
    	sdk.modifyPassword(PassportSdk.sessionToken, account, new ErrorCallbackHandler(this, callback));
    }

    @Override
    public final void onFailure(String error) {
        callback.onError(error);
    }
}
