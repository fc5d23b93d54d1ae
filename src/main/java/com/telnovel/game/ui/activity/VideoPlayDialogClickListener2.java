package com.telnovel.game.ui.activity;

import android.content.DialogInterface;


/**
 * Dialog click listener with no captured state; every click goes straight to the activity's
 * onDialogClick.
 */
final class VideoPlayDialogClickListener2 implements DialogInterface.OnClickListener {

    private final VideoPlayActivity activity;

    private VideoPlayDialogClickListener2(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    public static DialogInterface.OnClickListener create(VideoPlayActivity videoPlayActivity) {
        return new VideoPlayDialogClickListener2(videoPlayActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dialog and index are forwarded as received, so the activity decides what each button
        // means.
        this.activity.onContinueConfirm(dialogInterface, i);
    }
}
