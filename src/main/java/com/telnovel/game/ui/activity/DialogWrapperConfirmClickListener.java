/*
 * Click listener that holds one Dialog and, on a click, passes it with the clicked view to the
 * activity's onDownloadTipsConfirm.
 */
package com.telnovel.game.ui.activity;

import android.app.Dialog;
import android.view.View;


final class DialogWrapperConfirmClickListener implements View.OnClickListener {

    private final DialogWrapperActivity activity;
    /**
     * The same Dialog goes out on every click, so a listener built for one dialog belongs only on
     * that dialog's views.
     */
    private final Dialog dialog;

    private DialogWrapperConfirmClickListener(DialogWrapperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogWrapperActivity activity, Dialog dialog) {
        return new DialogWrapperConfirmClickListener(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDownloadTipsConfirm(this.dialog, view);
    }
}
