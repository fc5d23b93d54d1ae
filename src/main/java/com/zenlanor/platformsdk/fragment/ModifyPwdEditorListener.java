/*
 * Keyboard action handler for the password field, where the done action submits just as the button
 * does.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ModifyPwdEditorListener implements TextView.OnEditorActionListener {
    final ModifyPwdFragment fragment;

    ModifyPwdEditorListener(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                ModifyPwdFragment.submitPassword(this.fragment);
            // Done falls through to here, so false is returned for every action and the text view
            // keeps its default handling.
            default:
                return false;
        }
    }
}
