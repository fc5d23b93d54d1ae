/*
 * Chains a second request onto a LoginCallback result. On success it calls
 * ThirdPartyLoginManager.registerThirdParty with the stored values and PassportSdk.sessionToken,
 * and wraps the caller's GenericCallback in a GenericCallbackHandler. On failure it reports the
 * message through GenericCallback.onError.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.ThirdPartyLoginManager;
import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;

/**
 * Holds the username, password and validcode until a session token exists, then passes them to
 * ThirdPartyLoginManager.registerThirdParty.
 */
final class EmailLoginCallback implements LoginCallback {

    private final String username;

    private final String password;

    private final String validcode;

    private final GenericCallback callback;


    EmailLoginCallback(String username, String password, String validcode, GenericCallback callback) {
        this.username = username;
        this.password = password;
        this.validcode = validcode;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String token) {
        // The token argument is not read. When SessionHandler drives this callback, it has already
        // assigned the session id to PassportSdk.sessionToken, so on that path the static holds
        // the same value.
        new ThirdPartyLoginManager(PassportSdk.appContext).registerThirdParty(username, password, validcode,
                PassportSdk.sessionToken, new GenericCallbackHandler(callback));
    }

    @Override
    public final void onFailure(String msg) {
        callback.onError(msg);
    }
}
