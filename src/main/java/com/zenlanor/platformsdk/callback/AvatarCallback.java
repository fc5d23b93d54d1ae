package com.zenlanor.platformsdk.callback;

import com.zenlanor.platformsdk.model.UserProfile;

/**
 * Result of loading a user's profile.
 */
public interface AvatarCallback {
    void onSuccess(UserProfile profile);

    void onFail(String msg);

    /** Reported by the facade's own checks (not initialised, no network, empty parameters). */
    default void onError(String msg) {
        onFail(msg);
    }
}
