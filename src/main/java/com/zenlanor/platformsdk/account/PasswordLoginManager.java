/*
 * Sends uid and domain requests to the bind-email endpoint, each by POST, and each method has its
 * own response handler that delivers to the caller's Handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class PasswordLoginManager extends BaseAccountManager {

    public PasswordLoginManager(Context context) {
        super(context);
    }

    public void loginWithPassword(String uid, String domain, Handler resultCallback) {
        // Uses the older uid/domain parameter set, and LoginResponseHandler reads the reply.
        RequestParams params = RequestParamsFactory.uidDomainOldParams(uid, domain);
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getBindEmailUrl(), params, new LoginResponseHandler(this, resultCallback));
    }


    public void loginWithPasswordAndCaptcha(String uid, String domain, String email, Handler resultCallback) {
        // Same endpoint as loginWithPassword, but the parameters add the email and
        // CheckResponseHandler reads the reply.
        RequestParams params = RequestParamsFactory.bindEmailParams(uid, domain, email);
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getBindEmailUrl(), params, new CheckResponseHandler(this, resultCallback));
    }
}
