/*
 * Parses an account-info reply into a UserProfile. A valid profile is saved under passport_user in
 * the shared storage and posted with code 10001. Every failure path posts code 10002 with a
 * message.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.UserProfile;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoHandler extends JsonResponseHandler {

    final AccountApi manager;
    private final Handler handler;

    UserInfoHandler(final AccountApi manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        manager.postResult(10002, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            UserProfile user = ResponseParser.parseAccountInfo(response);
            if (user.isValid()) {
                // Here 10001 marks success, whereas AgreementHandler uses 10001 for failure, so
                // codes must be read per handler.
                AccountApi.storage.putObject("passport_user", user);
                // The payload is the UserProfile object itself, not a string.
                manager.postResult(10001, user, handler);
            } else {
                manager.postResult(10002, user.getMsg(), handler);
            }
        } catch (JSONException e) {
            // A JSONException from parsing is reported like a server rejection, with a generic
            // connection message.
            manager.postResult(10002, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
