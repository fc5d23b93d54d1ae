package com.zenlanor.platformsdk.callback;

/**
 * Result of a call that returns no data.
 */
public interface StringCallback {
    void onSuccess();

    void onFailure(String msg);

    /** Reported by the facade's own checks (not initialised, no network, empty parameters). */
    default void onError(String msg) {
        onFailure(msg);
    }
}
