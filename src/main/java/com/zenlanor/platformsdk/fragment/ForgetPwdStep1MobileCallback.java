/*
 * Handles the account lookup in password recovery. A found mobile number is passed with a fixed
 * title to ForgetPwdStep2. A failure whose message contains a fixed marker leads to
 * ForgetPwdFailed, and any other failure is shown as a tip. Cancelled requests are ignored.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Bundle;

import com.zenlanor.platformsdk.callback.SmsCallback;

final class ForgetPwdStep1MobileCallback implements SmsCallback {
    final ForgetPwdStep1 step;

    ForgetPwdStep1MobileCallback(ForgetPwdStep1 step) {
        this.step = step;
    }

    @Override
    public final void onSuccess(String mobile) {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            // Navigation happens only while a listener is attached; without one, only the dialog
            // is closed.
            if(this.step.listener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "找回密码");
                bundle.putString("mobile", mobile);
                this.step.hideKeyboard(this.step.accountField);
                this.step.listener.navigateTo(ForgetPwdStep2.class, "forgetpwd2", true, bundle);
            }
        }

    }

    @Override
    public final void onFailure(String message) {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            // The branch is chosen by a substring match on the server message. A message
            // containing 不存在 opens ForgetPwdFailed, and any other text stays on this screen as an
            // error tip.
            if(message.contains("不存在")) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "找回密码");
                this.step.hideKeyboard(this.step.accountField);
                this.step.listener.navigateTo(ForgetPwdFailed.class, "forgetPwdFailed", true, bundle);
            } else {
                this.step.showErrorTip(message);
            }
        }

    }
}
