package com.zenlanor.platformsdk.callback;

import android.graphics.Bitmap;

/**
 * Result of loading a captcha image.
 */
public interface ImageCallback {
    void onSuccess(Bitmap bitmap);

    void onError(String msg);
}
