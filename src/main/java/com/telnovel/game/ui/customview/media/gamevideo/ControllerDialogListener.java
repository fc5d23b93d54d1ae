/*
 * Turns a dialog button click into a call to onConfirmTraffic on the controller captured at
 * creation, passing the dialog and button index through unchanged; instances come only from
 * create.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.DialogInterface;

final class ControllerDialogListener implements DialogInterface.OnClickListener {

    private final GameVideoMediaControllerAbs controller;

    private ControllerDialogListener(GameVideoMediaControllerAbs controller) {
        this.controller = controller;
    }

    public static DialogInterface.OnClickListener create(GameVideoMediaControllerAbs controller) {
        return new ControllerDialogListener(controller);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.onConfirmTraffic(dialog, which);
    }
}
