/*
 * Binds an M3u8 object to a dialog button. On click, the news video activity's onDownloadConfirmed
 * receives that object along with the dialog and the pressed button.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

import com.telnovel.game.mvp.model.M3u8;

final class NewsVideoPlayM3u8ClickListener implements DialogInterface.OnClickListener {
    private final NewsVideoPlayActivity activity;
    /**
     * Captured at creation, so the click passes this same reference rather than a fresh lookup.
     */
    private final M3u8 m3u8;

    private NewsVideoPlayM3u8ClickListener(final NewsVideoPlayActivity activity, final M3u8 m3u8) {
        this.activity = activity;
        this.m3u8 = m3u8;
    }

    public static DialogInterface.OnClickListener create(final NewsVideoPlayActivity activity, final M3u8 m3u8) {
        return new NewsVideoPlayM3u8ClickListener(activity, m3u8);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.onDownloadConfirmed(this.m3u8, dialog, which);
    }
}
