/*
 * Returns from the failure screen to the previous one by popping a single back-stack entry.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;

final class ForgetPwdFailedClickListener implements View.OnClickListener {
    final ForgetPwdFailed failed;

    ForgetPwdFailedClickListener(ForgetPwdFailed failed) {
        this.failed = failed;
    }

    @Override
    public final void onClick(View view) {
        this.failed.getFragmentManager().popBackStack();
    }
}
