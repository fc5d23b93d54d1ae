/*
 * Marks the fragment's current request as cancelled by setting sending when a dialog is cancelled;
 * response callbacks test this flag and return without touching the UI.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class BaseFragmentDialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    BaseFragmentDialogCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.sending = true;
    }
}
