/*
 * Handles the result of a password change request: on success it shows a tip and pops the whole
 * back stack, and on failure it shows the returned message.
 */
package com.zenlanor.platformsdk.fragment;

import android.support.v4.app.FragmentManager;

import com.zenlanor.platformsdk.callback.StringCallback;

final class ModifyPwdCallback implements StringCallback {
    final ModifyPwdFragment fragment;

    ModifyPwdCallback(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        // Both outcomes are ignored while the fragment's sending flag is set.
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showSuccessTip("修改成功");
            this.fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showErrorTip(msg);
        }
    }
}
