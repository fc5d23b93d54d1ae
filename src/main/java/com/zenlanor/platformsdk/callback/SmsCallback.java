package com.zenlanor.platformsdk.callback;

/**
 * Result of looking up the mobile bound to an account.
 */
public interface SmsCallback {
    void onSuccess(String mobile);

    void onFailure(String msg);

    /** Reported by the facade's own checks (not initialised, no network, empty parameters). */
    default void onError(String msg) {
        onFailure(msg);
    }
}
