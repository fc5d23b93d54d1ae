/*
 * Forwards a click to ForgetPwdStep2.submitVerifyCode, shared with the keyboard's Next action
 * handler.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ForgetPwdStep2ClickListener implements View.OnClickListener {
    final ForgetPwdStep2 step;

    ForgetPwdStep2ClickListener(ForgetPwdStep2 step) {
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        ForgetPwdStep2.submitVerifyCode(this.step);
    }
}
