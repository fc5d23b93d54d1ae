/*
 * Dismiss listener that holds only the activity and, when a dialog is dismissed, passes that
 * dialog to the activity's dismissDialog.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;


final class DialogWrapperDismissListener implements DialogInterface.OnDismissListener {

    private final DialogWrapperActivity activity;

    private DialogWrapperDismissListener(DialogWrapperActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(DialogWrapperActivity activity) {
        return new DialogWrapperDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog comes from the dismiss event, not from a stored field, so one instance can be
        // set on several dialogs.
        this.activity.dismissDialog(dialog);
    }
}
