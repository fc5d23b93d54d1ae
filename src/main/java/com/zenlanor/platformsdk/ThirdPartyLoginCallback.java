/*
 * After a LoginCallback success, it calls UserManager.updatePassword with the stored account and
 * PassportSdk.sessionToken, ignoring the token argument. The reply is routed through
 * ThirdPartyLoginHandler2 to the DataCallback, and failures go straight to DataCallback.onFailure.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.UserManager;
import com.zenlanor.platformsdk.callback.DataCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;

final class ThirdPartyLoginCallback implements LoginCallback {

    private final String account;

    private final DataCallback callback;


    ThirdPartyLoginCallback(String account, DataCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String token) {
        new UserManager(PassportSdk.appContext).updatePassword(account, PassportSdk.sessionToken,
                new ThirdPartyLoginHandler2(this, callback));
    }

    @Override
    public final void onFailure(String msg) {
        callback.onFailure(msg);
    }
}
