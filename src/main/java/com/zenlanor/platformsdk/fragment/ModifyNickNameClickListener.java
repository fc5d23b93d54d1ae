/*
 * Click handler that passes any click to the nickname fragment's static save routine, which the
 * keyboard done action also calls.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ModifyNickNameClickListener implements View.OnClickListener {
    final ModifyNickNameFragment fragment;

    ModifyNickNameClickListener(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ModifyNickNameFragment.saveNickName(this.fragment);
    }
}
