package com.zenlanor.platformsdk.callback;

/**
 * Reports the outcome of the user center under its own names; the listener names forward to them.
 */
public interface UserCenterCallback extends UserCenterListener {
    @Override
    void onResult(int code, String msg);

    @Override
    void onClose();

    @Override
    void onNicknameChanged(String nickname);

    @Override
    default void onError(int code, String msg) {
        onResult(code, msg);
    }

    @Override
    default void onFinish() {
        onClose();
    }

    @Override
    default void onOpenUrl(String url) {
    }
}
