/*
 * Receives the downloaded third-party avatar for a newly created account. A non-empty body is
 * decoded into a bitmap and uploaded through PassportSdk.uploadImage, and AccountLoginCallback
 * finishes the login with the carried values. An empty body or a failed download skips the avatar,
 * reports the third-party login as successful and closes the passport activity.
 */
package com.zenlanor.platformsdk.fragment;

import android.graphics.BitmapFactory;

import com.zenlanor.platformsdk.PassportActivity;
import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.PassportSdk2;
import com.zenlanor.platformsdk.http.BinaryResponseHandler;

import org.apache.http.Header;

final class LoginFragmentAvatarDownloadHandler extends BinaryResponseHandler {
    final LoginFragment fragment;
    /**
     * Login values kept until the avatar step ends, so whichever path is taken can report the same
     * login.
     */
    private final String username;
    private final String uid;
    private final String ppinf;
    private final String ppmdig;
    private final String pprdig;

    LoginFragmentAvatarDownloadHandler(LoginFragment fragment, String username, String uid, String ppinf, String ppmdig, String pprdig) {
        super();
        this.fragment = fragment;
        this.username = username;
        this.uid = uid;
        this.ppinf = ppinf;
        this.ppmdig = ppmdig;
        this.pprdig = pprdig;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // A zero-length body is handled exactly like a failed download.
        if(body.length != 0) {
            PassportSdk.uploadImage(BitmapFactory.decodeByteArray(body, 0, body.length), new AccountLoginCallback(this, this.username, this.uid, this.ppinf, this.ppmdig, this.pprdig));
        } else {
            this.fragment.dismissProgressDialog();
            PassportSdk2.getAuthCallback().onThirdPartyLoginSuccess(this.username, this.uid, this.ppinf, this.ppmdig, this.pprdig);
            if(this.fragment.getActivity() != null) {
                ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // A download failure is not treated as a login failure: the session values are still
        // delivered to the auth callback.
        this.fragment.dismissProgressDialog();
        PassportSdk2.getAuthCallback().onThirdPartyLoginSuccess(this.username, this.uid, this.ppinf, this.ppmdig, this.pprdig);
        if(this.fragment.getActivity() != null) {
            ((PassportActivity)this.fragment.getActivity()).clearTagAndFinish();
        }
    }
}
