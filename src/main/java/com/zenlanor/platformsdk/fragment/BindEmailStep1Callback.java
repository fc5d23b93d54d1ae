/*
 * Result handler for the first email-binding step. On success it passes the user and the entered
 * email to BindEmailStep2 in a Bundle; on failure it shows the error. A cancelled request, with
 * sending set, is ignored.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Bundle;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindEmailStep1Callback implements StringCallback {
    final BindEmailStep1 step;
    private final String email;

    BindEmailStep1Callback(BindEmailStep1 step, String email) {
        this.step = step;
        this.email = email;
    }

    @Override
    public final void onSuccess() {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", this.step.user);
            bundle.putString("email", this.email);
            // The keyboard on the email field is hidden before this screen is replaced.
            this.step.hideKeyboard(this.step.emailField);
            this.step.listener.navigateTo(BindEmailStep2.class, "bindemail2", true, bundle);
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
