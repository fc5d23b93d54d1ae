package com.zenlanor.platformsdk.callback;

/**
 * Outcome of a payment: the WeChat pay reply code, and the steps of the pay page.
 */
public interface PayCallback {
    void onPayResult(int errCode);

    default void onPayClosed() {
    }

    default void onPayCancel() {
    }

    default void onPaySuccess() {
    }

    default void onPayFailure() {
    }

    default void onPayTimeout() {
    }
}
