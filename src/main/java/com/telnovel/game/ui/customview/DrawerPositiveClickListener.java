/*
 * Dialog button listener that passes the dialog and the clicked button index to
 * DrawerDelegate.onLogoutConfirmed. It holds no state other than its delegate.
 */
package com.telnovel.game.ui.customview;

import android.content.DialogInterface;

final class DrawerPositiveClickListener implements DialogInterface.OnClickListener {
    private final DrawerDelegate delegate;

    private DrawerPositiveClickListener(DrawerDelegate delegate) {
        this.delegate = delegate;
    }

    public static DialogInterface.OnClickListener create(DrawerDelegate delegate) {
        return new DrawerPositiveClickListener(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        delegate.onLogoutConfirmed(dialog, which);
    }
}
