package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindMobileCallback implements StringCallback {
    final BindMobileFragment fragment;

    BindMobileCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        if(!this.fragment.sending) {
            BindMobileFragment.bindMobile(this.fragment);
        }

    }

    @Override
    public final void onError(String message) {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(message);
        }

    }
}
