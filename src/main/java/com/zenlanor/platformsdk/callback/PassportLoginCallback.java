/*
 * Maps the generic login outcomes onto the host app's own method names through default methods. A
 * host implements only the host-side names plus the five-argument onLoginSuccess.
 */
package com.zenlanor.platformsdk.callback;

/**
 * The host app's view of {@link AuthCallback}.
 */
public interface PassportLoginCallback extends AuthCallback {
    void onToggleAccount();

    void onLoginFail(String msg);

    void onRegisterSuccess(String msg);

    void onCancelLogin();

    void onAutoLoginSuccess(String username, String uid);

    @Override
    default void onAuthCancel() {
        onCancelLogin();
    }

    @Override
    default void onLoginSuccess(String username, String uid) {
        // A login with a stored token is reported as an auto login.
        onAutoLoginSuccess(username, uid);
    }

    @Override
    default void onLoginFailed(String msg) {
        onLoginFail(msg);
    }

    @Override
    default void onAuthFailed(String msg) {
        // Login, auth and register failures all end in onLoginFail, so the host cannot tell them
        // apart.
        onLoginFail(msg);
    }

    @Override
    default void onThirdPartyLoginSuccess(String username, String uid, String ppinf, String ppmdig,
                                          String pprdig) {
        // A third-party success is reported the same way as a password login.
        onLoginSuccess(username, uid, ppinf, ppmdig, pprdig);
    }

    @Override
    default void onRegisterSuccess() {
        // Passes a null message.
        onRegisterSuccess(null);
    }

    @Override
    default void onRegisterFailure(String msg) {
        onLoginFail(msg);
    }
}
