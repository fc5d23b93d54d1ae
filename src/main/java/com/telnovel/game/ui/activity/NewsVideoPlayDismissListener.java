/*
 * Stateless dialog button handler shared as one instance; each click calls the activity class's
 * static onDataWarningCanceled with the dialog and the button.
 */
package com.telnovel.game.ui.activity;

import android.content.DialogInterface;

final class NewsVideoPlayDismissListener implements DialogInterface.OnClickListener {
    private static final NewsVideoPlayDismissListener INSTANCE = new NewsVideoPlayDismissListener();

    private NewsVideoPlayDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        NewsVideoPlayActivity.onDataWarningCanceled(dialog, which);
    }
}
