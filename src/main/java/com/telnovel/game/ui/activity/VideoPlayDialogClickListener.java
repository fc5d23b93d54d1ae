/*
 * Dialog button handler that passes the dialog and the pressed button to the video activity's
 * onDataWarningConfirm.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class VideoPlayDialogClickListener implements DialogInterface.OnClickListener {
    private final VideoPlayActivity activity;

    private VideoPlayDialogClickListener(final VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final VideoPlayActivity activity) {
        return new VideoPlayDialogClickListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.onDataWarningConfirm(dialog, which);
    }
}
