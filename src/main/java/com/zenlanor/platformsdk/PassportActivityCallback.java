/*
 * Implements NoticeCallback for PassportActivity and picks the next step from the result it
 * receives. onOtherAppLoggedIn shows AutoLoginFragment with the user, onNeedLogin shows
 * LoginFragment, and onLoggedIn reports to the AuthCallback and closes the activity.
 */
package com.zenlanor.platformsdk;

import android.os.Bundle;

import com.zenlanor.platformsdk.callback.AuthCallback;
import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.fragment.AutoLoginFragment;
import com.zenlanor.platformsdk.fragment.LoginFragment;
import com.zenlanor.platformsdk.model.UserProfile;

/**
 * Reacts to the auto-login check for PassportActivity. Each branch returns early once
 * progressCancelled is set, for example after the progress dialog was cancelled.
 */
final class PassportActivityCallback implements NoticeCallback {

    final PassportActivity activity;


    PassportActivityCallback(PassportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOtherAppLoggedIn(UserProfile user) {
        if (activity.progressCancelled)
            return;
        activity.dismissProgressDialog();
        activity.applyStatusBarStyle();
        Bundle bundle = new Bundle();
        // The user is stored under key "user" through putSerializable, so UserProfile must be
        // Serializable for the Bundle to accept it.
        bundle.putSerializable("user", user);
        activity.showFragment(new AutoLoginFragment(), "autoLogin", bundle);
    }

    @Override
    public final void onNeedLogin(String errMsg) {
        if (activity.progressCancelled)
            return;
        activity.dismissProgressDialog();
        activity.applyStatusBarStyle();
        activity.showFragment(new LoginFragment(), "login", null);
    }

    @Override
    public final void onLoggedIn(UserProfile user) {
        if (activity.progressCancelled)
            return;
        // getAuthCallback never returns null, because it substitutes a DefaultAuthCallback when
        // none was registered. No null check is needed before onLoginSuccess.
        AuthCallback authCallback = PassportSdk2.getAuthCallback();
        authCallback.onLoginSuccess(user.getUsername(), user.getUid());
        activity.dismissProgressDialog();
        activity.clearTagAndFinish();
    }

}
