/*
 * Forwards a click to BindEmailStep1.submitEmail, the same entry point the keyboard's Next action
 * uses.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class BindEmailStep1ClickListener implements View.OnClickListener {
    final BindEmailStep1 step;

    BindEmailStep1ClickListener(BindEmailStep1 step) {
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        BindEmailStep1.submitEmail(this.step);
    }
}
