package com.zenlanor.platformsdk.fragment;

import android.support.v4.app.FragmentManager;

import com.zenlanor.platformsdk.callback.StringCallback;

/**
 * Result of unbinding a mobile. The results are dropped while the fragment's sending flag is set.
 */
final class MobileUnbindCallback implements StringCallback {
    final ModifyMobileStep2 fragment;

    MobileUnbindCallback(ModifyMobileStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (!fragment.sending) {
            ModifyMobileStep2.markSubmitting(fragment);
            fragment.dismissProgressDialog();
            fragment.showSuccessTip("解绑成功");
            // Makes the profile screen re-check the user when it is shown again. Popping with flag
            // POP_BACK_STACK_INCLUSIVE clears the whole back stack.
            UserInfoFragment.needRefresh = true;
            fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (!fragment.sending) {
            fragment.dismissProgressDialog();
            fragment.showErrorTip(msg);
        }
    }
}
