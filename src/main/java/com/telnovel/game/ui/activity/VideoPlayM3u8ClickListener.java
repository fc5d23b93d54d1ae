/*
 * Dialog button listener that holds one M3u8 and, on a click, passes it with the dialog and
 * pressed button to the activity's onDownloadConfirm.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

import com.telnovel.game.mvp.model.M3u8;


final class VideoPlayM3u8ClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed at creation, so every click on this listener confirms the same M3u8; which button was
     * pressed arrives separately as which.
     */
    private final M3u8 m3u8;
    private final VideoPlayActivity activity;

    private VideoPlayM3u8ClickListener(VideoPlayActivity activity, M3u8 m3u8) {
        this.activity = activity;
        this.m3u8 = m3u8;
    }

    public static DialogInterface.OnClickListener create(VideoPlayActivity activity, M3u8 m3u8) {
        return new VideoPlayM3u8ClickListener(activity, m3u8);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDownloadConfirm(this.m3u8, dialog, which);
    }
}
