package com.zenlanor.platformsdk.callback;

/**
 * Result of a call that returns one String, e.g. the hash of an SMS code.
 */
public interface DataCallback {
    void onSuccess(String data);

    void onFailure(String msg);

    /** Reported by the facade's own checks (not initialised, no network, empty parameters). */
    default void onError(String msg) {
        onFailure(msg);
    }
}
