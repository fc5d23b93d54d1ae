/*
 * Requests the user agreement text; AgreementHandler parses the reply and posts the result to the
 * Handler passed to loadAgreement.
 */
package com.zenlanor.platformsdk.account;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.api.ApiClient;
import com.zenlanor.platformsdk.api.RequestParamsFactory;
import com.zenlanor.platformsdk.api.UrlConfig;

public class AgreementLoader extends BaseAccountManager {

    public AgreementLoader(Context context) {
        super(context);
    }

    public void loadAgreement(Handler resultCallback) {
        // Only the mtime parameter set is sent, and a new ApiClient is built on each call.
        RequestParams params = RequestParamsFactory.onlyMtimeParams();
        ApiClient client = new ApiClient(context);
        client.postRequest(UrlConfig.getAgreementUrl(), params, new AgreementHandler(this, resultCallback));
    }

}
