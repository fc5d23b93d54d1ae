/*
 * Sets progressCancelled on the given PassportActivity when the dialog it listens to is cancelled,
 * which makes PassportActivityCallback return early from every later result.
 */
package com.zenlanor.platformsdk;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    final PassportActivity activity;


    CancelListener(PassportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.progressCancelled = true;
    }
}
