/*
 * Closes the progress dialog after the bind-email mail request. It then shows a fixed success tip
 * or the failure message; both are skipped when the request was cancelled.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindEmailStep2Callback implements StringCallback {
    final BindEmailStep2 step;

    BindEmailStep2Callback(BindEmailStep2 step) {
        this.step = step;
    }

    @Override
    public final void onSuccess() {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            this.step.showSuccessTip("邮件已发送");
        }

    }

    @Override
    public final void onFailure(String message) {
        if(!this.step.sending) {
            this.step.dismissProgressDialog();
            this.step.showErrorTip(message);
        }

    }
}
