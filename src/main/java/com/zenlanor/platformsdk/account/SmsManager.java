/*
 * Both methods GET the captcha endpoint with the session id; they differ only in parameter set and
 * reply handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class SmsManager extends BaseAccountManager {

    public SmsManager(Context context) {
        super(context);
    }

    public void requestSmsCode(String sid, Handler resultCallback) {
        // The plain sid parameters are sent, and BitmapResponseHandler handles the reply.
        RequestParams params = RequestParamsFactory.sidParams(sid);
        ApiClient client = new ApiClient(context);
        client.getRequest(UrlConfig.getCaptchaUrl(), params, new BitmapResponseHandler(this, resultCallback));
    }

    public void resendSmsCode(String sid, Handler resultCallback) {
        // The refresh parameter set goes to the same endpoint, and CaptchaResponseHandler reads
        // the reply.
        RequestParams params = RequestParamsFactory.refreshParams(sid);
        ApiClient client = new ApiClient(context);
        client.getRequest(UrlConfig.getCaptchaUrl(), params, new CaptchaResponseHandler(this, resultCallback));
    }
}
