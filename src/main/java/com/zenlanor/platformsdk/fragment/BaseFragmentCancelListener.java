/*
 * Sets the fragment's sending flag when the dialog it is registered on is cancelled, so callbacks
 * that check the flag then do nothing.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class BaseFragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    BaseFragmentCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.sending = true;
    }
}
