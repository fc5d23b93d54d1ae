/*
 * Dialog button handler that closes the mobile-change fragment's unbind dialog, checking that the
 * dialog exists and is showing first, so a late click does nothing.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ModifyMobileStep2 fragment;

    DismissDialogListener(ModifyMobileStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (fragment.unbindDialog != null && fragment.unbindDialog.isShowing()) {
            fragment.unbindDialog.dismiss();
        }
    }
}
