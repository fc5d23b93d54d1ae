/*
 * Reads the check-mobile reply for AccountApi.fetchUserInfo and reports to the caller's Handler.
 * When the parsed CheckMobile is valid, only its mobile string is posted, as 10019. Every failure
 * path, whether from the server, HTTP or JSON parsing, posts a string under 10020. Both callbacks
 * forward to the superclass afterwards.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.CheckMobile;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class MobileResponseHandler extends JsonResponseHandler {
    private final Handler handler;
    final AccountApi owner;

    MobileResponseHandler(AccountApi accountmanager, Handler handler) {
        super();
        owner = accountmanager;
        this.handler = handler;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The failure text ends with the status code, for example 请求失败502.
        owner.postResult(10020, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            // parseMobileSidResult may throw JSONException. The catch still posts 10020, so the
            // caller gets a result.
            CheckMobile checkmobile = ResponseParser.parseMobileSidResult(response);
            // Unlike the BaseResult handlers, success sends only getMobile(), not the whole
            // object.
            if (checkmobile.isValid())
                owner.postResult(10019, checkmobile.getMobile(), handler);
            else
                owner.postResult(10020, checkmobile.getMsg(), handler);
        } catch (JSONException e) {
            owner.postResult(10020, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
