/*
 * Shared stateless dialog click listener that forwards each click to the static
 * GameVideoMediaControllerAbs.onCancelTraffic; getInstance returns one eagerly created instance.
 */
package com.telnovel.game.ui.customview.media.gamevideo;

import android.content.DialogInterface;

final class SharedDialogListener implements DialogInterface.OnClickListener {

    private static final SharedDialogListener instance = new SharedDialogListener();

    /**
     * The private constructor leaves that instance as the only one.
     */
    private SharedDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameVideoMediaControllerAbs.onCancelTraffic(dialog, which);
    }
}
