package com.zenlanor.platformsdk.callback;

/**
 * Result of loading the user agreement (HTML).
 */
public interface PhoneCallback {
    void onSuccess(String html);

    void onFailure(String msg);

    /** Reported by the facade's own checks (not initialised, no network). */
    default void onError(String msg) {
        onFailure(msg);
    }
}
