package com.zenlanor.platformsdk.callback;

/**
 * Result of refreshing the login cookies.
 */
public interface UserInfoCallback {
    void onSuccess(String ppinf, String ppmdig, String pprdig);

    void onError(String msg);
}
