/*
 * Forwards a click on the view it is set on to BindMobileFragment.submitBind.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class BindMobileFragmentClickListener implements View.OnClickListener {
    final BindMobileFragment fragment;

    BindMobileFragmentClickListener(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BindMobileFragment.submitBind(this.fragment);
    }
}
