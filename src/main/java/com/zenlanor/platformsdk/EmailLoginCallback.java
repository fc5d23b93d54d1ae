package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.account.ThirdPartyLoginManager;
import com.zenlanor.platformsdk.callback.GenericCallback;
import com.zenlanor.platformsdk.callback.LoginCallback;

/**
 * Holds the third-party openId, platform and nickname until a session token exists, then registers
 * them through ThirdPartyLoginManager.
 */
final class EmailLoginCallback implements LoginCallback {

    private final String openId;

    private final String platform;

    private final String nickname;

    private final GenericCallback callback;


    EmailLoginCallback(String openId, String platform, String nickname, GenericCallback callback) {
        this.openId = openId;
        this.platform = platform;
        this.nickname = nickname;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String token) {
        // The static session token is used, not the token argument, so SessionHandler must have
        // stored it first.
        new ThirdPartyLoginManager(PassportSdk.appContext).registerThirdParty(openId, platform, nickname,
                PassportSdk.sessionToken, new GenericCallbackHandler(callback));
    }

    @Override
    public final void onFailure(String msg) {
        // A token failure is reported directly, and the register call is skipped.
        callback.onError(msg);
    }
}
