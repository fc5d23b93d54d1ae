/*
 * Dialog button listener that passes the dialog and the clicked button index to
 * DrawerDelegate.onLogoutCancelled. It holds no state other than its delegate.
 */
package com.telnovel.game.ui.customview;

import android.content.DialogInterface;

final class DrawerNegativeClickListener implements DialogInterface.OnClickListener {
    private final DrawerDelegate delegate;

    private DrawerNegativeClickListener(DrawerDelegate delegate) {
        this.delegate = delegate;
    }

    public static DialogInterface.OnClickListener create(DrawerDelegate delegate) {
        return new DrawerNegativeClickListener(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        delegate.onLogoutCancelled(dialog, which);
    }
}
