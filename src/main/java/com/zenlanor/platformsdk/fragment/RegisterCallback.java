/*
 * Handles a request made by the register fragment. Success hands off to resendSms without
 * dismissing the progress dialog, while failure dismisses it and shows the message.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class RegisterCallback implements StringCallback {
    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (!this.fragment.sending) {
            RegisterFragment.resendSms(this.fragment);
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
