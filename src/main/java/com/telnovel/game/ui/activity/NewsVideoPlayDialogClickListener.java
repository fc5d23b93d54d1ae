/*
 * Dialog button handler that forwards the dialog and the pressed button to the news video
 * activity's onDataWarningConfirmed. It keeps a reference to that activity for as long as the
 * dialog holds the listener.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class NewsVideoPlayDialogClickListener implements DialogInterface.OnClickListener {
    private final NewsVideoPlayActivity activity;

    private NewsVideoPlayDialogClickListener(final NewsVideoPlayActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final NewsVideoPlayActivity activity) {
        return new NewsVideoPlayDialogClickListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.onDataWarningConfirmed(dialog, which);
    }
}
