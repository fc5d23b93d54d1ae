/*
 * Dialog button handler that carries a payment type chosen when the dialog was built. On click, it
 * passes that type, with the dialog and the pressed button, to the pay activity's
 * onBindDialogClick.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class PayActivityClickListener implements DialogInterface.OnClickListener {
    private final PayActivity activity;
    private final int payType;

    private PayActivityClickListener(final PayActivity activity, final int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    public static DialogInterface.OnClickListener create(final PayActivity activity, final int payType) {
        return new PayActivityClickListener(activity, payType);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.onBindDialogClick(this.payType, dialog, which);
    }
}
