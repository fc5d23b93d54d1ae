/*
 * Clears the fragment's sending flag whenever the dialog is shown, so a new request's callbacks
 * act again after an earlier cancel.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class BaseFragmentDialogShowListener implements DialogInterface.OnShowListener {
    final BaseFragment fragment;

    BaseFragmentDialogShowListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.fragment.sending = false;
    }
}
