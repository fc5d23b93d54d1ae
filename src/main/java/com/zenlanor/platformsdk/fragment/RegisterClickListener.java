/*
 * Click handler on the auto-login screen that opens the register fragment under tag "register" and
 * adds it to the back stack, so back returns here.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final AutoLoginFragment fragment;

    RegisterClickListener(AutoLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.listener.navigateTo(RegisterFragment.class, "register", true);
    }
}
