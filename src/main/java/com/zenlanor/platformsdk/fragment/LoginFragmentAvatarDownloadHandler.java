package com.zenlanor.platformsdk.fragment;

import android.graphics.BitmapFactory;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.http.BinaryResponseHandler;

import org.apache.http.Header;

final class LoginFragmentAvatarDownloadHandler extends BinaryResponseHandler {
    final LoginFragment fragment;
    private final String unionId;
    private final String nickname;
    private final String avatarUrl;
    private final String sessionId;
    private final String accessToken;

    LoginFragmentAvatarDownloadHandler(LoginFragment fragment, String unionId, String nickname, String avatarUrl, String sessionId, String accessToken) {
        super();
        this.fragment = fragment;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.sessionId = sessionId;
        this.accessToken = accessToken;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        if(body.length != 0) {
            PassportSdk.uploadImage(BitmapFactory.decodeByteArray(body, 0, body.length), new AccountLoginCallback(this, this.unionId, this.nickname, this.avatarUrl, this.sessionId, this.accessToken));
        } else {
            this.fragment.dismissProgressDialog();
            PassportSdk2.getAuthCallback().onThirdPartyLoginSuccess(this.unionId, this.nickname, this.avatarUrl, this.sessionId, this.accessToken);
            if(this.fragment.getActivity() != null) {
                ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        this.fragment.dismissProgressDialog();
        PassportSdk2.getAuthCallback().onThirdPartyLoginSuccess(this.unionId, this.nickname, this.avatarUrl, this.sessionId, this.accessToken);
        if(this.fragment.getActivity() != null) {
            ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
        }
    }
}
