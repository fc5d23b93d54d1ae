package com.zenlanor.platformsdk.callback;

/**
 * Reports the outcome of the login screens.
 */
public interface AuthCallback {
    void onAuthCancel();

    /** Logged in with a stored token: only the name and uid are known. */
    void onLoginSuccess(String username, String uid);

    void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig);

    void onLoginFailed(String msg);

    void onAuthFailed(String msg);

    void onThirdPartyLoginSuccess(String username, String uid, String ppinf, String ppmdig,
                                  String pprdig);

    void onRegisterSuccess();

    void onRegisterFailure(String msg);
}
