package com.zenlanor.platformsdk.callback;

import com.zenlanor.platformsdk.model.UserProfile;

/**
 * Result of checking the login state.
 */
public interface NoticeCallback {
    /** Logged in with a token of another app of the same account system. */
    void onOtherAppLoggedIn(UserProfile profile);

    /** Logged in with this app's own token. */
    void onLoggedIn(UserProfile profile);

    void onNeedLogin(String msg);

    /** Reported by the facade's own checks (not initialised, no network). */
    default void onError(String msg) {
        onNeedLogin(msg);
    }
}
