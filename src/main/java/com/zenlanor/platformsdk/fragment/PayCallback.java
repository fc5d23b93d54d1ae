/*
 * Handles the login check for the pay fragment. If another app's user is signed in or a login is
 * needed, the payment is reported as cancelled to the host's pay callback and the activity closes.
 * If the user is logged in, the order is read from the arguments, the user is stored, and the pay
 * task starts.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Bundle;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.NoticeCallback;
import com.zenlanor.platformsdk.model.PaymentOrder;
import com.zenlanor.platformsdk.model.UserProfile;

final class PayCallback implements NoticeCallback {
    final PayFragment fragment;

    PayCallback(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOtherAppLoggedIn(UserProfile mUser) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            // The host may not have registered a pay callback, so the cancel is reported only when
            // one exists.
            if (PassportSdk2.getPayCallback() != null) {
                PassportSdk2.getPayCallback().onPayCancel();
            }
            ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
        }
    }

    @Override
    public final void onNeedLogin(String msg) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            if (PassportSdk2.getPayCallback() != null) {
                PassportSdk2.getPayCallback().onPayCancel();
            }
            ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
        }
    }

    @Override
    public final void onLoggedIn(UserProfile mUser) {
        if (!this.fragment.sending) {
            // The order comes from the serializable "params" argument. It and the user are both
            // set on the fragment before startPayTask is called.
            Bundle args = this.fragment.getArguments();
            this.fragment.order = (PaymentOrder) args
                    .getSerializable("params");

            this.fragment.user = mUser;
            PayFragment.startPayTask(this.fragment);
        }
    }
}
