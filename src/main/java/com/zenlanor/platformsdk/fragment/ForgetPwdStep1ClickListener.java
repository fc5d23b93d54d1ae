/*
 * Forwards a click to ForgetPwdStep1.submitAccount, shared with the keyboard's Next action
 * handler.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ForgetPwdStep1ClickListener implements View.OnClickListener {
    final ForgetPwdStep1 step;

    ForgetPwdStep1ClickListener(ForgetPwdStep1 step) {
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        ForgetPwdStep1.submitAccount(this.step);
    }
}
