/*
 * Reports an image download's outcome: an error message or the loaded bitmap.
 */
package com.zenlanor.platformsdk.account;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onError(String error);

    void onLoaded(Bitmap bitmap);
}
