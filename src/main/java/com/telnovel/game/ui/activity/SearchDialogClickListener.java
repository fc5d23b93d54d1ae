/*
 * Dialog button handler that passes the dialog and the pressed button to the search activity's
 * onClearConfirmed, which decides what to do with them.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    private final SearchActivity activity;

    private SearchDialogClickListener(final SearchActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(final SearchActivity activity) {
        return new SearchDialogClickListener(activity);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.onClearConfirmed(dialog, which);
    }
}
