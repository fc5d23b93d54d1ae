/*
 * Keyboard action handler for the nickname field, where the done action triggers the same save as
 * the button.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ModifyNickNameEditorListener implements TextView.OnEditorActionListener {
    final ModifyNickNameFragment fragment;

    ModifyNickNameEditorListener(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                ModifyNickNameFragment.saveNickName(this.fragment);
            // The done case falls through to here, so every action returns false and the text view
            // still runs its default handling for that action.
            default:
                return false;
        }
    }
}
