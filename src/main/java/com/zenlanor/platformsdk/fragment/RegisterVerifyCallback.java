/*
 * Handles a verification code request. Success dismisses the progress dialog, shows the verify
 * text and starts the SMS countdown, and failure shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class RegisterVerifyCallback implements DataCallback {
    final RegisterFragment fragment;

    RegisterVerifyCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String body) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showSuccessTip(this.fragment.getString(R.string.passport_verify_text));
            // The timer starts only after the request succeeds, so a failed send never starts a
            // countdown.
            this.fragment.smsTimer.start();
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(msg);
        }
    }
}
