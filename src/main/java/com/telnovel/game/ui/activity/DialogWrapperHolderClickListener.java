/*
 * Click listener for the internal choice in the download path dialog. It holds the path dialog
 * holder and the Dialog and, on a click, passes both with the clicked view to the activity's
 * onInternalPathSelected.
 */
package com.telnovel.game.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.telnovel.game.ui.adapter.holder.DownloadPathDialogHolder;


final class DialogWrapperHolderClickListener implements View.OnClickListener {

    private final DialogWrapperActivity activity;
    private final DownloadPathDialogHolder holder;
    private final Dialog dialog;

    private DialogWrapperHolderClickListener(DialogWrapperActivity dialogWrapperActivity, DownloadPathDialogHolder downloadPathDialogHolder, Dialog dialog) {
        this.activity = dialogWrapperActivity;
        this.holder = downloadPathDialogHolder;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogWrapperActivity dialogWrapperActivity, DownloadPathDialogHolder downloadPathDialogHolder, Dialog dialog) {
        return new DialogWrapperHolderClickListener(dialogWrapperActivity, downloadPathDialogHolder, dialog);
    }

    @Override
    public void onClick(View view) {
        // Unlike the external path listener, no path string is stored here, so the handler must
        // work out the internal location itself.
        this.activity.onInternalPathSelected(this.holder, this.dialog, view);
    }
}
