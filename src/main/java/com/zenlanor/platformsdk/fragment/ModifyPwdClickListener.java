/*
 * Click handler that passes any click to the password fragment's static submit routine, which the
 * keyboard done action also calls.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ModifyPwdClickListener implements View.OnClickListener {
    final ModifyPwdFragment fragment;

    ModifyPwdClickListener(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ModifyPwdFragment.submitPassword(this.fragment);
    }
}
