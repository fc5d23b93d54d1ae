/*
 * Handles a password change that ends the session: on success it clears the SDK cache, closes the
 * passport activity and tells the host's user-center callback to log in again (重新登录); on failure
 * it only shows the error.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class ModifyPwdLogoutCallback implements StringCallback {
    final ModifyPwdFragment fragment;

    ModifyPwdLogoutCallback(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            this.fragment.showSuccessTip("修改成功");
            PassportSdk.clearCache();
            // The activity is null once the fragment is detached, and then only the finish is
            // skipped. The host callback below still runs.
            if (this.fragment.getActivity() != null) {
                ((PassportActivity) this.fragment.getActivity()).clearTagAndFinish();
            }
            // Result code 2 is sent with the re-login message after the cache is cleared.
            PassportSdk2.getUserCenterCallback().onResult(2, "重新登录");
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
