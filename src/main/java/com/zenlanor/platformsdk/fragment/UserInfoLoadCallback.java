/*
 * Applies a loaded profile to UserInfoFragment. It stores the profile as the fragment's user,
 * updates the displayed info, clears needRefresh and only then closes the progress dialog. A
 * failure closes the dialog and shows the message. Cancelled loads are ignored.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.AvatarCallback;
import com.zenlanor.platformsdk.model.UserProfile;

final class UserInfoLoadCallback implements AvatarCallback {
    final UserInfoFragment fragment;

    UserInfoLoadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(UserProfile profile) {
        if(!this.fragment.sending) {
            this.fragment.user = profile;
            UserInfoFragment.updateUserInfo(this.fragment, profile);
            // Only a successful load clears the flag; a failure leaves it set.
            UserInfoFragment.needRefresh = false;
            this.fragment.dismissProgressDialog();
        }

    }

    @Override
    public final void onFail(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(message);
        }

    }
}
