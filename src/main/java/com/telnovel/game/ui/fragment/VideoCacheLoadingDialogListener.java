/*
 * Dialog button handler that calls VideoCacheLoadingFragment.onMobileDataConfirmed with the dialog
 * and the button code. It stores nothing besides the fragment, so any other data must come from
 * the fragment.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;

final class VideoCacheLoadingDialogListener implements DialogInterface.OnClickListener {

    private final VideoCacheLoadingFragment fragment;

    private VideoCacheLoadingDialogListener(VideoCacheLoadingFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(VideoCacheLoadingFragment fragment) {
        return new VideoCacheLoadingDialogListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onMobileDataConfirmed(dialog, which);
    }
}
