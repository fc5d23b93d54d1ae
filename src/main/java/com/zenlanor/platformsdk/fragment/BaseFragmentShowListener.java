/*
 * Clears the fragment's sending flag when the dialog appears, so responses to the request that
 * opened it are handled again.
 */
package com.zenlanor.platformsdk.fragment;

import android.content.DialogInterface;

final class BaseFragmentShowListener implements DialogInterface.OnShowListener {
    final BaseFragment fragment;

    BaseFragmentShowListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.fragment.sending = false;
    }
}
