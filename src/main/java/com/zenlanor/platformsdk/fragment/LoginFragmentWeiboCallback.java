/*
 * Receives a third-party login result and logs into the passport with PassportSdk2.REGISTER_TYPE,
 * using the unionid and nickname entries. LoginFragmentWeiboUserCallback then receives the map.
 * Cancel and error do nothing.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.LoginListener;

import java.util.HashMap;

final class LoginFragmentWeiboCallback implements LoginListener {
    final LoginFragment fragment;

    LoginFragmentWeiboCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(String errorCode) {
    }

    @Override
    public final void onComplete(HashMap userInfo) {
        PassportSdk.loginWithType(PassportSdk2.REGISTER_TYPE, userInfo.get("unionid").toString(), userInfo.get("nickname").toString(), new LoginFragmentWeiboUserCallback(this, userInfo));
    }
}
