/*
 * Final result of mobile binding. On success it shows a success tip, flags UserInfoFragment for a
 * reload and clears the back stack; on failure it shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import android.support.v4.app.FragmentManager;

import com.zenlanor.platformsdk.callback.StringCallback;

final class BindMobileSuccessCallback implements StringCallback {
    final BindMobileFragment fragment;

    BindMobileSuccessCallback(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if(!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showSuccessTip("绑定成功");
            // UserInfoLoadCallback resets this flag to false after a successful profile load.
            UserInfoFragment.needRefresh = true;
            // A null name with POP_BACK_STACK_INCLUSIVE removes every back-stack entry.
            this.fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
