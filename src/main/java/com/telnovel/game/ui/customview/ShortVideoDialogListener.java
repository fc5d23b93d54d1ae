/*
 * Dialog button listener, one per GameShortVideoView. It passes the dialog and the clicked button
 * index to that view's onTrafficConfirm method.
 */
package com.telnovel.game.ui.customview;

import android.content.DialogInterface;

final class ShortVideoDialogListener implements DialogInterface.OnClickListener {
    private final GameShortVideoView videoView;

    private ShortVideoDialogListener(GameShortVideoView videoView) {
        this.videoView = videoView;
    }

    public static DialogInterface.OnClickListener create(GameShortVideoView videoView) {
        return new ShortVideoDialogListener(videoView);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        videoView.onTrafficConfirm(dialog, which);
    }
}
