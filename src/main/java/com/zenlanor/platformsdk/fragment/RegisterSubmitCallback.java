/*
 * Handles the request that comes before registering by phone. Success tells the host that
 * registration succeeded and then registers with the saved phone and password, passing the result
 * on to RegisterResultCallback. Failure reports the message to both the host and the user.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class RegisterSubmitCallback implements StringCallback {
    final RegisterFragment fragment;
    /**
     * Phone and password are kept from the form, so the follow-up registerByPhone call can use
     * them after this request returns.
     */
    private final String phone;
    private final String password;

    RegisterSubmitCallback(RegisterFragment fragment, String phone, String password) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public final void onSuccess() {
        if (!this.fragment.sending) {
            // The progress dialog stays up here, and RegisterResultCallback dismisses it once
            // registration answers.
            PassportSdk2.getAuthCallback().onRegisterSuccess();
            PassportSdk.registerByPhone(this.phone, this.password, null, new RegisterResultCallback(this));
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (!this.fragment.sending) {
            PassportSdk2.getAuthCallback().onRegisterFailure(msg);
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(msg);
        }
    }
}
