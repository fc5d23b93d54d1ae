/*
 * Wraps the update dialog's confirm button so that a click first dismisses the dialog and then
 * forwards to the caller's listener. DialogUtils.showUpdateDialog builds instances through
 * create().
 */
package com.telnovel.game.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final View.OnClickListener listener;

    private UpdateClickListener(AlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(AlertDialog dialog, View.OnClickListener listener) {
        return new UpdateClickListener(dialog, listener);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener always receives a null view and is never null-checked, so it must be
        // non-null.
        listener.onClick(null);
    }
}
