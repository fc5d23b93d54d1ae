/*
 * Binds a phone number by posting the mobile, password, verification code and session id to the
 * mobile-save endpoint; AccountResponseHandler turns the reply into a message for the supplied
 * Handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class BindManager extends BaseAccountManager {

    public BindManager(Context context) {
        super(context);
    }

    public void bindPhone(String mobile, String password, String verifyCode, String sid, Handler resultCallback) {
        RequestParams params = RequestParamsFactory.mobileLoginParams(mobile, password, verifyCode, sid);
        // A fresh ApiClient is built from the context on each call.
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getMobileSaveUrl(), params, new AccountResponseHandler(this, resultCallback));
    }

}
