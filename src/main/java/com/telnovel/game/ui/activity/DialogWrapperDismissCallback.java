/*
 * Dismiss listener that holds only the activity and, when a dialog is dismissed, calls its
 * onConfirmDismiss with that dialog.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;


final class DialogWrapperDismissCallback implements DialogInterface.OnDismissListener {

    private final DialogWrapperActivity activity;

    private DialogWrapperDismissCallback(DialogWrapperActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(DialogWrapperActivity activity) {
        return new DialogWrapperDismissCallback(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog comes from the dismiss event, not from a stored field, so one instance can be
        // set on several dialogs.
        this.activity.onConfirmDismiss(dialog);
    }
}
