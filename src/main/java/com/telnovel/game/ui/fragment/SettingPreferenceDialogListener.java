/*
 * Carries the preference a confirm dialog was opened for. When a dialog button is pressed, the
 * fragment's onClearConfirmed gets that preference together with the dialog and the button code.
 */
package com.telnovel.game.ui.fragment;

import android.content.DialogInterface;
import android.preference.Preference;

final class SettingPreferenceDialogListener implements DialogInterface.OnClickListener {

    private final SettingFragment fragment;
    private final Preference preference;

    private SettingPreferenceDialogListener(SettingFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    public static DialogInterface.OnClickListener create(SettingFragment fragment, Preference preference) {
        return new SettingPreferenceDialogListener(fragment, preference);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No button filtering happens here, so which is passed through as is for every button this
        // listener is attached to.
        fragment.onClearConfirmed(preference, dialog, which);
    }
}
