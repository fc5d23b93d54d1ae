/*
 * Completes an avatar upload for UserInfoFragment. On success it puts the uploaded bitmap into the
 * head view and changes the SDK's image cache key; on failure it shows the error. Nothing happens
 * once the request was cancelled through the sending flag.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.Bitmap;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.callback.StringCallback;

final class AvatarUploadCallback implements StringCallback {
    final UserInfoFragment fragment;
    private final Bitmap avatar;

    AvatarUploadCallback(UserInfoFragment fragment, Bitmap avatar) {
        this.fragment = fragment;
        this.avatar = avatar;
    }

    @Override
    public final void onSuccess() {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.headView.setImageBitmap(this.avatar);
            // The current time in milliseconds is used as the new key, so each successful upload
            // sets a key different from the previous one.
            PassportSdk.setImageCacheKey(String.valueOf(System.currentTimeMillis()));
        }

    }

    @Override
    public final void onFailure(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(message);
        }

    }
}
