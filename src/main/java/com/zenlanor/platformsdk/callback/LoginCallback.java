package com.zenlanor.platformsdk.callback;

/**
 * Result of fetching a session id.
 */
public interface LoginCallback {
    void onSuccess(String sid);

    void onFailure(String msg);

    /** Reported by the facade's own checks (not initialised). */
    default void onError(String msg) {
        onFailure(msg);
    }
}
