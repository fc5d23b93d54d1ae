/*
 * Forwards the confirm click of the cancel-subscription dialog to the owning
 * SubscribeDownloadButton, which then unsubscribes and refreshes its state.
 */
package com.telnovel.game.ui.customview.download;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    private final SubscribeDownloadButton button;

    /**
     * Each call makes a new listener bound to one button.
     */
    public static DialogInterface.OnClickListener create(SubscribeDownloadButton button) {
        return new CancelDialogListener(button);
    }

    private CancelDialogListener(SubscribeDownloadButton button) {
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        button.onCancelConfirmed(dialog, which);
    }
}
