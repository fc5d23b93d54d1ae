/*
 * First stage of mobile binding. A successful response chains straight into
 * BindMobileFragment.requestMobileCheck without closing the progress dialog, so the dialog stays
 * up across both requests. A failure closes it and shows the message.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindMobileCallback implements StringCallback {
    final BindMobileFragment fragment;

    BindMobileCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if(!this.fragment.sending) {
            BindMobileFragment.requestMobileCheck(this.fragment);
        }

    }

    @Override
    public final void onFailure(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(message);
        }

    }
}
