/*
 * Sends mobile-number and session requests to five captcha endpoints. Each method builds a
 * parameter set, makes a new ApiClient and hands the reply to its own response handler, which
 * posts to the caller's Handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class UserManager extends BaseAccountManager {

    public UserManager(Context context) {
        super(context);
    }

    public void queryUserInfo(String mobile, Handler resultCallback) {
        // Only the mobile is sent, by GET, to the bind-mobile captcha endpoint.
        RequestParams params = RequestParamsFactory.mobileParams(mobile);
        ApiClient client = new ApiClient(context);
        client.getRequest(UrlConfig.getBindMobileCaptchaUrl(), params, new BindCodeResponseHandler(this, resultCallback));
    }

    public void updatePassword(String mobile, String sid, Handler resultCallback) {
        // Session id and mobile go by GET to the register-mobile captcha endpoint.
        RequestParams params = RequestParamsFactory.sidMobileParams(sid, mobile);
        ApiClient client = new ApiClient(context);
        client.getRequest(UrlConfig.getRegisterMobileCaptchaUrl(), params, new VerifyCodeResponseHandler(this, resultCallback));
    }

    public void sendPasswordReset(String mobile, Handler resultCallback) {
        // Mobile captcha parameters are POSTed to the update-mobile captcha endpoint.
        RequestParams params = RequestParamsFactory.mobileCaptchaParams(mobile);
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getUpdateMobileCaptchaUrl(), params, new ResetCodeResponseHandler(this, resultCallback));
    }

    public void resetPassword(String uid, String domain, Handler resultCallback) {
        // Uid and domain, not a mobile, go by GET to the remove-mobile captcha endpoint.
        RequestParams params = RequestParamsFactory.uidDomainParams(uid, domain);
        ApiClient client = new ApiClient(context);
        client.getRequest(UrlConfig.getRemoveMobileCaptchaUrl(), params, new SendCodeResponseHandler(this, resultCallback));
    }

    public void modifyPassword(String sid, String mobile, Handler resultCallback) {
        // Session id and mobile are POSTed to the general mobile captcha endpoint.
        RequestParams params = RequestParamsFactory.mobileSidParams(sid, mobile);
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getMobileCaptchaUrl(), params, new UnbindCodeResponseHandler(this, resultCallback));
    }
}
