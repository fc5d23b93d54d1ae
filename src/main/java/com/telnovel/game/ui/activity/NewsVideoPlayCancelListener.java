/*
 * Dialog button handler that hands the dialog and the pressed button to the news video activity's
 * resumePlayback; it holds no state besides that activity.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class NewsVideoPlayCancelListener implements DialogInterface.OnClickListener {
    private final NewsVideoPlayActivity activity;

    private NewsVideoPlayCancelListener(final NewsVideoPlayActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final NewsVideoPlayActivity activity) {
        return new NewsVideoPlayCancelListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.resumePlayback(dialog, which);
    }
}
