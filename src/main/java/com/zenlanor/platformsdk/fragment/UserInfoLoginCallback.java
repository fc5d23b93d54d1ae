/*
 * Reacts to the login-state check made for UserInfoFragment. When this app is logged in, it stores
 * the profile's uid, calls checkUser and marks the fragment loaded. When another app holds the
 * login, or a login is needed, it closes the dialog, sends a result code to the user-center
 * callback and finishes the passport activity.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.model.UserProfile;

final class UserInfoLoginCallback implements NoticeCallback {
    final UserInfoFragment fragment;

    UserInfoLoginCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoggedIn(UserProfile profile) {
        if(!this.fragment.sending) {
            // uid is assigned first, so checkUser and markLoaded run with the new value.
            this.fragment.uid = profile.getUid();
            this.fragment.checkUser();
            UserInfoFragment.markLoaded(this.fragment);
        }

    }

    @Override
    public final void onOtherAppLoggedIn(UserProfile profile) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            // Result -1 with a fixed message is sent here; onNeedLogin sends 2 with the server's
            // message.
            PassportSdk2.getUserCenterCallback().onResult(-1, "未登陆");
            if(this.fragment.getActivity() != null) {
                ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
            }
        }

    }

    @Override
    public final void onNeedLogin(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            PassportSdk2.getUserCenterCallback().onResult(2, message);
            // Skipped when the fragment is already detached and getActivity() returns null.
            if(this.fragment.getActivity() != null) {
                ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
            }
        }

    }
}
