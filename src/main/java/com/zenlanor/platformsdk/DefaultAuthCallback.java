/*
 * A null-object AuthCallback whose eight overrides all have empty bodies. Code holding it can
 * report cancel, login, third-party login, register and failure results, and each call returns
 * without effect.
 */
package com.zenlanor.platformsdk;

import com.zenlanor.platformsdk.callback.AuthCallback;

/**
 * Used when the login screens were started without a callback: ignores every result.
 */
final class DefaultAuthCallback implements AuthCallback {
    @Override
    public void onAuthCancel() {
    }

    @Override
    public void onLoginSuccess(String username, String uid) {
    }

    /**
     * The five-argument login form also gets the three pp token strings, and drops them like the
     * rest.
     */
    @Override
    public void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig) {
    }

    @Override
    public void onLoginFailed(String msg) {
    }

    @Override
    public void onAuthFailed(String msg) {
    }

    @Override
    public void onThirdPartyLoginSuccess(String username, String uid, String ppinf, String ppmdig,
                                         String pprdig) {
    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onRegisterFailure(String msg) {
    }
}
