/*
 * Handles the response to a verification-code request while binding a mobile number. On success it
 * shows the verify hint and starts the countdown that locks the code button; the returned code is
 * not used here.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class BindMobileVerifyCallback implements DataCallback {
    final BindMobileFragment fragment;

    BindMobileVerifyCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String code) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showSuccessTip(this.fragment.getString(R.string.passport_verify_text));
            // The countdown starts only on success, so a failed send leaves the button usable for
            // a retry.
            this.fragment.countdown.start();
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
