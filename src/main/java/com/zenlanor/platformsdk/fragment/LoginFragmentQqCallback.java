/*
 * Receives a third-party login result. For non-empty user info it logs into the passport with
 * PassportSdk2.LOGIN_TYPE, using the unionid and nickname entries. LoginFragmentQqUserCallback
 * then continues with the same map. Cancel and error do nothing.
 */
package com.zenlanor.platformsdk.fragment;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.callback.LoginListener;

import java.util.HashMap;

final class LoginFragmentQqCallback implements LoginListener {
    final LoginFragment fragment;

    LoginFragmentQqCallback(LoginFragment fragment) {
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
        // An empty map ends the flow without any request.
        if(!userInfo.isEmpty()) {
            PassportSdk.loginWithType(PassportSdk2.LOGIN_TYPE, userInfo.get("unionid").toString(), userInfo.get("nickname").toString(), new LoginFragmentQqUserCallback(this, userInfo));
        }
    }
}
