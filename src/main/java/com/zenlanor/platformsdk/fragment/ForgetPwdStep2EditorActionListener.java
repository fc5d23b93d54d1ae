/*
 * Submits the verification code when the soft keyboard's Next action fires.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ForgetPwdStep2EditorActionListener implements TextView.OnEditorActionListener {
    final ForgetPwdStep2 step;

    ForgetPwdStep2EditorActionListener(ForgetPwdStep2 step) {
        this.step = step;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch(actionId) {
        case EditorInfo.IME_ACTION_NEXT:
            // Control then falls into the default branch, so false is returned for every action
            // and the editor keeps its own handling.
            ForgetPwdStep2.submitVerifyCode(this.step);
        default:
            return false;
        }
    }
}
