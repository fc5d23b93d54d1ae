package com.zenlanor.platformsdk.callback;

import android.graphics.Bitmap;

/**
 * Result of a password login: success with the user's credentials, a captcha to solve, or an
 * error.
 */
public interface GenericCallback {
    void onLoginSuccess(String username, String uid, String ppinf, String ppmdig, String pprdig);

    void onVerifyRequired(Bitmap captcha);

    void onError(String msg);
}
