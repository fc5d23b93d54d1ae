/*
 * Submits the email form when the soft keyboard's Next action fires.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BindEmailStep1EditorActionListener implements TextView.OnEditorActionListener {
    final BindEmailStep1 step;

    BindEmailStep1EditorActionListener(BindEmailStep1 step) {
        this.step = step;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch(actionId) {
        case EditorInfo.IME_ACTION_NEXT:
            // After submitting, control falls into the default branch, so false is returned for
            // every action and the editor still applies its own handling.
            BindEmailStep1.submitEmail(this.step);
        default:
            return false;
        }
    }
}
