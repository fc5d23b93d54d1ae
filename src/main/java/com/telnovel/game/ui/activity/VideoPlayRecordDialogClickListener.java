/*
 * Dialog button listener that holds two lists and, on a click, passes both, along with the dialog
 * and pressed button, to the activity's onDeleteConfirmed.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

import java.util.List;

final class VideoPlayRecordDialogClickListener implements DialogInterface.OnClickListener {

    private final VideoPlayRecordActivity activity;
    /**
     * Raw List fields that keep the references given to create; no copy is made here, so changes
     * to those lists before the click are what the handler sees.
     */
    private final List firstList;
    private final List secondList;

    private VideoPlayRecordDialogClickListener(VideoPlayRecordActivity activity, List firstList, List secondList) {
        this.activity = activity;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    public static DialogInterface.OnClickListener create(VideoPlayRecordActivity activity, List firstList, List secondList) {
        return new VideoPlayRecordDialogClickListener(activity, firstList, secondList);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onDeleteConfirmed(this.firstList, this.secondList, dialog, which);
    }
}
