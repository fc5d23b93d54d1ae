/*
 * Completes a third-party login after the passport resolves the account. New accounts fetch the
 * headimgurl avatar before login is reported; existing accounts report success directly and close
 * the passport activity, unless the request was cancelled. Errors are passed to the auth
 * callback's onAuthFailed and shown by the fragment.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.ProfileCallback;

import java.util.HashMap;

final class LoginFragmentWechatUserCallback implements ProfileCallback {
    final LoginFragmentWechatCallback callback;
    private final HashMap userInfoMap;

    LoginFragmentWechatUserCallback(LoginFragmentWechatCallback callback, HashMap userInfoMap) {
        this.callback = callback;
        this.userInfoMap = userInfoMap;
    }

    @Override
    public final void onUserResolved(Long createdAt, String username, String uid, String ppinf, String ppmdig, String pprdig) {
        // a freshly created account (within the last 20 seconds) gets the third-party avatar first
        if(createdAt.longValue() > System.currentTimeMillis() / 1000L - 20L) {
            // The whole session tuple is passed along, so the avatar flow can report the login
            // itself once the download and upload end.
            LoginFragment.downloadAvatarAndLogin(this.callback.fragment, this.userInfoMap.get("headimgurl").toString(), username, uid, ppinf, ppmdig, pprdig);
        } else if(!this.callback.fragment.sending) {
            // The dialog is closed before the host is notified and the activity finishes, keeping
            // it from outliving the screen.
            this.callback.fragment.dismissProgressDialog();
            PassportSdk2.getAuthCallback().onThirdPartyLoginSuccess(username, uid, ppinf, ppmdig, pprdig);
            if((PassportActivity)this.callback.fragment.getActivity() != null) {
                ((PassportActivity)this.callback.fragment.getActivity()).clearTagAndFinish();
            }
        }

    }

    @Override
    public final void onUserResolveError(String message) {
        // The failure is reported to the host before the fragment shows it, whether or not the
        // request was cancelled.
        PassportSdk2.getAuthCallback().onAuthFailed(message);
        this.callback.fragment.showLoginError(message);
    }
}
