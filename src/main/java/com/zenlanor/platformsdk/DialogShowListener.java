package com.zenlanor.platformsdk;

import android.content.DialogInterface;

/**
 * Showing the progress dialog clears a cancel left from an earlier showing, so the next result is
 * handled.
 */
final class DialogShowListener implements DialogInterface.OnShowListener {
    final PassportActivity activity;

    DialogShowListener(PassportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        activity.progressCancelled = false;
    }
}
