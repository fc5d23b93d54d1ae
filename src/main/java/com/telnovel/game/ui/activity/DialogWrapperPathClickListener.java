/*
 * Click listener for the external choice in the download path dialog. It holds the holder, a path
 * string and the Dialog, and on a click passes all three with the clicked view to
 * onExternalPathSelected.
 */
package com.telnovel.game.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.telnovel.game.ui.adapter.holder.DownloadPathDialogHolder;


final class DialogWrapperPathClickListener implements View.OnClickListener {

    private final DialogWrapperActivity activity;
    private final DownloadPathDialogHolder holder;
    /**
     * Set once at creation, so each clickable external entry needs its own listener built with its
     * own path.
     */
    private final String path;
    private final Dialog dialog;

    private DialogWrapperPathClickListener(DialogWrapperActivity activity, DownloadPathDialogHolder holder, String path, Dialog dialog) {
        this.activity = activity;
        this.holder = holder;
        this.path = path;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogWrapperActivity activity, DownloadPathDialogHolder holder, String path, Dialog dialog) {
        return new DialogWrapperPathClickListener(activity, holder, path, dialog);
    }

    @Override
    public void onClick(View view) {
        this.activity.onExternalPathSelected(this.holder, this.path, this.dialog, view);
    }
}
