/*
 * Turns a dialog button press into a call on DownloadingFragment.onClearConfirm. The dialog and
 * the pressed button index are passed on unchanged, so the fragment holds the confirmation logic.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;


final class DownloadingDialogClickListener implements DialogInterface.OnClickListener {
    private final DownloadingFragment fragment;

    private DownloadingDialogClickListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each instance
     * stays tied to the fragment passed here.
     */
    public static DialogInterface.OnClickListener create(DownloadingFragment fragment) {
        return new DownloadingDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onClearConfirm(dialog, which);
    }
}
