package com.zenlanor.platformsdk.callback;

/**
 * Reports the outcome of the user center: the host app's names. The user center's own names
 * (see {@link UserCenterCallback}) forward to them.
 */
public interface UserCenterListener {
    void onError(int code, String msg);

    void onFinish();

    void onOpenUrl(String url);

    /** -1: not logged in; 2: must log in again. */
    default void onResult(int code, String msg) {
        onError(code, msg);
    }

    default void onClose() {
        onFinish();
    }

    default void onNicknameChanged(String nickname) {
    }
}
