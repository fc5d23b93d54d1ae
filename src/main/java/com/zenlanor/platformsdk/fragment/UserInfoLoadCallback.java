package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.AvatarCallback;
import com.zenlanor.platformsdk.model.UserProfile;

final class UserInfoLoadCallback implements AvatarCallback {
    final UserInfoFragment fragment;

    UserInfoLoadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserInfoLoaded(UserProfile profile) {
        if(!this.fragment.sending) {
            this.fragment.userProfile = profile;
            UserInfoFragment.showUserInfo(this.fragment, profile);
            UserInfoFragment.needsRefresh = false;
            this.fragment.dismissProgressDialog();
        }

    }

    @Override
    public final void onUserInfoError(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(message);
        }

    }
}
