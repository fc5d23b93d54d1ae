/*
 * Dialog button listener that binds one AppBean to the dialog wrapper activity and, on a click,
 * hands the bean, the dialog and the pressed button to onPushAdConfirm.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

import com.telnovel.game.bean.AppBean;


final class DialogWrapperAppClickListener implements DialogInterface.OnClickListener {

    private final DialogWrapperActivity activity;
    /**
     * Fixed when the listener is created, so every click reports this same bean; which button was
     * pressed arrives separately as which.
     */
    private final AppBean appBean;

    private DialogWrapperAppClickListener(DialogWrapperActivity activity, AppBean appBean) {
        this.activity = activity;
        this.appBean = appBean;
    }

    public static DialogInterface.OnClickListener create(DialogWrapperActivity activity, AppBean appBean) {
        return new DialogWrapperAppClickListener(activity, appBean);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.onPushAdConfirm(this.appBean, dialog, which);
    }
}
