/*
 * Handles the change-nickname reply for AccountApi.verifyPassword in two stages. A valid status
 * result does not answer the caller directly. Instead it starts a token refresh through
 * TokenCache, and SessionResultHandler later posts 10009 with the new Token or 10010 with a
 * message. An invalid result, an HTTP failure or a JSON error posts 10010 at once. Either way the
 * caller gets a single result.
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

final class SessionResponseHandler2 extends JsonResponseHandler {
    private final Handler handler;
    final AccountApi owner;

    SessionResponseHandler2(AccountApi accountmanager, Handler handler) {
        super();
        owner = accountmanager;
        this.handler = handler;
    }
    
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The failure text carries the status code, for example 请求失败500.
        owner.postResult(10010, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            // parseStatusResult may throw JSONException. The catch still posts 10010.
            BaseResult baseresult = ResponseParser.parseStatusResult(response);
            if (baseresult.isValid()) {
                // The owner's Context is reused to build a fresh TokenCache, so the refresh runs
                // against the same application state.
                TokenCache tokencache = new TokenCache(owner.context);
                // The caller's handler is passed on so that SessionResultHandler can answer it
                // once the refresh completes.
                tokencache.refreshToken(new SessionResultHandler(this, handler));
            } else {
                owner.postResult(10010, baseresult.getMsg(), handler);
            }
        } catch (JSONException e) {
            owner.postResult(10010, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
