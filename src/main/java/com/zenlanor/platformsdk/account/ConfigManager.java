/*
 * Fetches a session id by posting the base parameter set to the session-id endpoint, with
 * SessionResponseHandler delivering the outcome to the caller's Handler.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class ConfigManager extends BaseAccountManager {

    public ConfigManager(Context context) {
        super(context);
    }

    public void fetchConfig(Handler resultCallback) {
        // No caller-specific values are sent, only the base parameters.
        RequestParams params = RequestParamsFactory.baseParams();
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getSessionIdUrl(), params, new SessionResponseHandler(this, resultCallback));
    }

}
