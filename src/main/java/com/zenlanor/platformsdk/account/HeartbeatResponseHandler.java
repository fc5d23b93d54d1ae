/*
 * Converts the register-validate reply requested by HeartbeatApi into a result for the caller's
 * Handler. A valid result from parseAgreementResult is posted as 10000 with the BaseResult.
 * Invalid results, HTTP failures and JSON errors are posted as 10001 with a string. Each callback
 * forwards to the superclass after posting.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.BaseResult;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class HeartbeatResponseHandler extends JsonResponseHandler {
    final HeartbeatApi owner;
    private final Handler handler;

    HeartbeatResponseHandler(HeartbeatApi heartbeatapi, Handler handler) {
        super();
        owner = heartbeatapi;
        this.handler = handler;
    }
    
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The status is appended to the failure text, for example 请求失败500.
        owner.postResult(10001, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
    
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            // Parsed with parseAgreementResult, unlike the parseEmptyResult used by several other
            // account handlers. A JSONException here goes to the catch, which posts 10001.
            BaseResult baseresult = ResponseParser.parseAgreementResult(response);
            // A braceless if/else: each branch is the single postResult line beneath it.
            if (baseresult.isValid())
                owner.postResult(10000, baseresult, handler);
            else
                owner.postResult(10001, baseresult.getMsg(), handler);
        } catch (JSONException e) {
            owner.postResult(10001, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
