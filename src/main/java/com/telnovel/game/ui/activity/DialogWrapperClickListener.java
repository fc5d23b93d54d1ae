/*
 * Dialog button listener that holds only the activity and sends each click to onConfirmCancel.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;


final class DialogWrapperClickListener implements DialogInterface.OnClickListener {

    private final DialogWrapperActivity activity;

    private DialogWrapperClickListener(DialogWrapperActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(DialogWrapperActivity activity) {
        return new DialogWrapperClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener stores no dialog, so the handler acts on the DialogInterface and button
        // index it receives here.
        this.activity.onConfirmCancel(dialog, which);
    }
}
