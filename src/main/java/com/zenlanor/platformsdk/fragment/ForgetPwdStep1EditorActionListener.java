/*
 * Submits the recovery account when the soft keyboard's Next action fires.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ForgetPwdStep1EditorActionListener implements TextView.OnEditorActionListener {
    final ForgetPwdStep1 step;

    ForgetPwdStep1EditorActionListener(ForgetPwdStep1 step) {
        this.step = step;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch(actionId) {
        case EditorInfo.IME_ACTION_NEXT:
            // Falls through to the default branch afterwards, so false is returned for every
            // action and the editor keeps its own handling.
            ForgetPwdStep1.submitAccount(this.step);
        default:
            return false;
        }
    }
}
