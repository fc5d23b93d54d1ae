/*
 * Turns the agreement endpoint's JSON reply into a message for the caller's Handler. Code 10000
 * carries the agreement text. Code 10001 carries an error string for a failed request, a rejected
 * result or a parse error. Results go through the loader's postResult, and in both callbacks the
 * base handler is called afterwards.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.UserAgreement;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AgreementHandler extends JsonResponseHandler {

    final AgreementLoader loader;
    private final Handler handler;

    AgreementHandler(final AgreementLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The failure text ends with the HTTP status code, so a 500 reply yields the failure
        // prefix followed by 500.
        loader.postResult(10001, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }


    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            UserAgreement agreement = ResponseParser.parseAgreementResult(response);
            if (agreement.isValid()) {
                loader.postResult(10000, agreement.getAgreement(), handler);
            } else {
                loader.postResult(10001, agreement.getMsg(), handler);
            }
        } catch (JSONException e) {
            loader.postResult(10001, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
