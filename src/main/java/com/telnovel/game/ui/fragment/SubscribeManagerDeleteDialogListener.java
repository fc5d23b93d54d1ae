/*
 * Holds the game id a confirm dialog was shown for. On any button press it calls the fragment's
 * onUnsubscribeConfirmed with that id, the dialog and the button code.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;

final class SubscribeManagerDeleteDialogListener implements DialogInterface.OnClickListener {

    private final SubscribeManagerFragment fragment;
    /**
     * Fixed per instance, so each dialog for a different game needs its own listener.
     */
    private final long gameId;

    private SubscribeManagerDeleteDialogListener(SubscribeManagerFragment fragment, long gameId) {
        this.fragment = fragment;
        this.gameId = gameId;
    }

    public static DialogInterface.OnClickListener create(SubscribeManagerFragment fragment, long gameId) {
        return new SubscribeManagerDeleteDialogListener(fragment, gameId);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onUnsubscribeConfirmed(gameId, dialog, which);
    }
}
