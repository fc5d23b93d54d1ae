package com.telnovel.game.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog click listener with no captured state; every click goes straight to the activity's
 * onContinueConfirm.
 */
final class VideoPlayContinueConfirmListener implements DialogInterface.OnClickListener {

    private final VideoPlayActivity activity;

    private VideoPlayContinueConfirmListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    public static DialogInterface.OnClickListener create(VideoPlayActivity videoPlayActivity) {
        return new VideoPlayContinueConfirmListener(videoPlayActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dialog and index are forwarded as received, so the activity decides what each button
        // means.
        this.activity.onContinueConfirm(dialogInterface, i);
    }
}
