/*
 * Receives either the resolved account with its registration time and login cookies, or an error
 * message.
 */
package com.zenlanor.platformsdk.callback;

/**
 * Result of a third-party login.
 */
public interface ProfileCallback {
    void onUserResolved(Long regtime, String username, String uid, String ppinf, String ppmdig,
                        String pprdig);

    void onUserResolveError(String msg);
}
