/*
 * Back button on the pay page: the fragment's handleBackPressed runs first, and the activity
 * finishes only when it returns false.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class PayBackClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayBackClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!this.fragment.handleBackPressed()) {
            this.fragment.getActivity().finish();
        }
    }
}
