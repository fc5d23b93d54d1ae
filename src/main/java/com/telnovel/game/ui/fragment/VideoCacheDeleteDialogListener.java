/*
 * Carries two lists into a dialog's button callback. On any button press it calls
 * VideoCacheDoneFragment.onDeleteConfirmed with both lists, the dialog and the button code.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;

import java.util.List;

final class VideoCacheDeleteDialogListener implements DialogInterface.OnClickListener {

    private final VideoCacheDoneFragment fragment;
    /**
     * The raw List fields hold the very references passed to create, so changes made to those
     * lists before a click are seen when the click happens.
     */
    private final List names;
    private final List items;

    private VideoCacheDeleteDialogListener(VideoCacheDoneFragment fragment, List names, List items) {
        this.fragment = fragment;
        this.names = names;
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(VideoCacheDoneFragment fragment, List names, List items) {
        return new VideoCacheDeleteDialogListener(fragment, names, items);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onDeleteConfirmed(names, items, dialog, which);
    }
}
