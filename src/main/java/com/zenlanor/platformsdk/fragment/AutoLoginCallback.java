/*
 * Handles the result of an auto-login request for AutoLoginFragment. On success it reports the
 * user's name and uid to the SDK's auth callback and closes the passport activity; on failure it
 * shows the message. Both paths do nothing once the fragment's sending flag is set, which the
 * dialog cancel listeners do.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class AutoLoginCallback implements StringCallback {
    final AutoLoginFragment fragment;

    AutoLoginCallback(AutoLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            PassportSdk2.getAuthCallback().onLoginSuccess(this.fragment.user.getUsername(), this.fragment.user.getUid());
            // getActivity() is null once the fragment is detached, so finishing is skipped in that
            // case.
            if(this.fragment.getActivity() != null) {
                ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
            }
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
