package com.zenlanor.platformsdk.fragment;

import android.view.View;

/**
 * Reloads the pay page after an error.
 */
final class PayReloadClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayReloadClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PayFragment.reloadPage(this.fragment);
    }
}
