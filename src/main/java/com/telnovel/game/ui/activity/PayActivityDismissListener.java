/*
 * A dialog button handler with an empty click body; it holds no state, so one instance created at
 * class load is shared by every dialog that uses it.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class PayActivityDismissListener implements DialogInterface.OnClickListener {
    private static final PayActivityDismissListener INSTANCE = new PayActivityDismissListener();

    private PayActivityDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The cancel button only closes the dialog.
    }
}
