/*
 * Does the same as ForgetPwdStep2CodeCallback. On success it keeps the returned code in
 * expectedCode, shows the verify hint and starts the countdown; on failure it shows the message.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.callback.DataCallback;

final class ForgetPwdStep2VerifyCallback implements DataCallback {
    final ForgetPwdStep2 step;

    ForgetPwdStep2VerifyCallback(ForgetPwdStep2 step) {
        this.step = step;
    }

    @Override
    public final void onSuccess(String code) {
        if(!this.step.sending) {
            // The code is stored before the dialog closes, so the fragment already holds it when
            // the user can act.
            this.step.expectedCode = code;
            this.step.dismissProgressDialog();
            this.step.showSuccessTip(this.step.getString(R.string.passport_verify_text));
            this.step.countdown.start();
        }

    }

    @Override
    public final void onFailure(String message) {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            this.step.showErrorTip(message);
        }

    }
}
