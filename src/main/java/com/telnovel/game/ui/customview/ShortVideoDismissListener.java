/*
 * Dialog button listener whose every click passes the dialog and the button index straight to
 * GameShortVideoView.onTrafficCancel.
 */
package com.telnovel.game.ui.customview;

import android.content.DialogInterface;

/**
 * Stateless singleton; it needs no view reference because onTrafficCancel is static.
 */
final class ShortVideoDismissListener implements DialogInterface.OnClickListener {

    private ShortVideoDismissListener() {
    }

    /**
     * Created eagerly when the class loads, so getInstance returns this same object to every
     * caller.
     */
    private static final ShortVideoDismissListener instance = new ShortVideoDismissListener();

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameShortVideoView.onTrafficCancel(dialog, which);
    }
}
