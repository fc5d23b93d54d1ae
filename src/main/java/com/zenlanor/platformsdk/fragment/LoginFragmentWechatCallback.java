/*
 * Receives a third-party login result and logs into the passport with
 * PassportSdk2.USER_CENTER_TYPE. It passes the unionid and nickname entries and hands the map on
 * to LoginFragmentWechatUserCallback. Cancel does nothing.
 */
package com.zenlanor.platformsdk.fragment;

import android.widget.Toast;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.LoginListener;

import java.util.HashMap;

final class LoginFragmentWechatCallback implements LoginListener {
    final LoginFragment fragment;

    LoginFragmentWechatCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(String errorCode) {
        // The error is shown as a long toast: a fixed prefix followed by the raw error code.
        Toast.makeText(this.fragment.getActivity(), "errorCode" + errorCode, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(HashMap userInfo) {
        // The map is read without an emptiness check, so unionid and nickname are expected to be
        // present.
        PassportSdk.loginWithType(PassportSdk2.USER_CENTER_TYPE, userInfo.get("unionid").toString(), userInfo.get("nickname").toString(), new LoginFragmentWechatUserCallback(this, userInfo));
    }
}
