package com.zenlanor.platformsdk.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

final class BindEmailStep1EditorActionListener implements TextView.OnEditorActionListener {
    final BindEmailStep1 step;

    BindEmailStep1EditorActionListener(BindEmailStep1 step) {
        this.step = step;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch(actionId) {
        case 5:
            BindEmailStep1.submitEmail(this.step);
        default:
            return false;
        }
    }
}
