/*
 * Handles the find-by-mobile POST made by AccountApi.register and reports to the caller's Handler.
 * A valid BaseResult goes out under 10017. Failure from the server, the network or JSON parsing
 * goes out under 10018 with a string, so the caller checks only two codes. Each callback then
 * forwards to the superclass.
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

final class ChangeResponseHandler extends JsonResponseHandler {
    private final Handler handler;
    final AccountApi owner;
    
    ChangeResponseHandler(AccountApi accountmanager, Handler handler) {
        super();
        owner = accountmanager;
        this.handler = handler;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Every failure text here ends with the numeric status, for example 请求失败503.
        owner.postResult(10018, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            // parseEmptyResult is the only call that can throw JSONException. When it does, the
            // catch posts 10018 with a fixed text.
            BaseResult baseresult = ResponseParser.parseEmptyResult(response);
            if (baseresult.isValid()) {
                owner.postResult(10017, baseresult, handler);
            } else {
                // The server's own message is passed on as the payload instead of the result
                // object.
                owner.postResult(10018, baseresult.getMsg(), handler);
            }
        } catch (JSONException e) {
            owner.postResult(10018, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
