/*
 * Sends a GET to the register-validate endpoint with the mobile value and the current time. The
 * reply goes through HeartbeatResponseHandler to the caller's Handler as code 10000 or 10001.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.ParamsBuilder;
import com.zenlanor.platformsdk.api.UrlConfig;

public class HeartbeatApi extends BaseAccountManager {

    public HeartbeatApi(Context context) {
        super(context);
    }

    public void sendHeartbeat(String mobile, final Handler handler) {
        // Current epoch milliseconds, converted to a decimal string, so repeated calls send
        // different values.
        RequestParams params = ParamsBuilder.fieldValueParams(mobile, System.currentTimeMillis()
                + "");
        new ApiClient(context).getRequest(UrlConfig.getRegisterValidateUrl(), params, new HeartbeatResponseHandler(this,
                handler));
    }

}
