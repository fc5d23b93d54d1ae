/*
 * Routes a dialog's button presses to MessageCenterActivity's onDialogClick, passing the dialog
 * and the button index along unchanged.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

/**
 * Forwards dialog button clicks to the message center.
 */
final class MessageCenterDialogClickListener implements DialogInterface.OnClickListener {
    private final MessageCenterActivity activity;

    private MessageCenterDialogClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new listener per call, each tied to the activity passed in; the constructor is
     * private.
     */
    public static DialogInterface.OnClickListener create(MessageCenterActivity activity) {
        return new MessageCenterDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDeleteConfirmed(dialog, which);
    }
}
