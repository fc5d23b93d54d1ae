/*
 * Wraps a confirm button so that a click dismisses the AlertDialog and then reports
 * BUTTON_POSITIVE to an optional DialogInterface listener. DialogUtils.createConfirmDialog builds
 * instances through create().
 */
package com.telnovel.game.util;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private final AlertDialog dialog;
    private final DialogInterface.OnClickListener listener;

    private PositiveClickListener(AlertDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(AlertDialog dialog, DialogInterface.OnClickListener listener) {
        return new PositiveClickListener(dialog, listener);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null listener is skipped, so the click then only closes the dialog.
        if (listener != null)
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
