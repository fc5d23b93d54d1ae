/*
 * Handles a nickname change: on success it marks the profile screen for refresh, passes the new
 * nickname to the host's user-center callback and pops one back-stack entry; on failure it shows
 * the message.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.StringCallback;

final class NickNameChangeCallback implements StringCallback {
    final ModifyNickNameFragment fragment;
    /**
     * The submitted nickname, kept so that it can be reported to the host once the request
     * succeeds.
     */
    private final String nickname;

    NickNameChangeCallback(ModifyNickNameFragment fragment, String nickname) {
        this.fragment = fragment;
        this.nickname = nickname;
    }

    @Override
    public final void onSuccess() {
        if (!this.fragment.sending) {
            this.fragment.dismissProgressDialog();
            UserInfoFragment.needRefresh = true;
            this.fragment.showSuccessTip("修改成功");
            PassportSdk2.getUserCenterCallback().onNicknameChanged(this.nickname);
            this.fragment.getFragmentManager().popBackStack();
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
