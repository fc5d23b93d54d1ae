/*
 * Parses the user-profile reply for a LoginTask owner into a UserInfo and reports to the caller's
 * Handler. It posts 10000 with the UserInfo when the parsed result is valid, and 10001 with a
 * string otherwise. An invalid profile also clears the TokenCache. Both callbacks forward to the
 * superclass after posting.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.UserInfo;

import org.apache.http.Header;
import org.json.JSONObject;

final class TokenResponseHandler extends JsonResponseHandler {
    private final Handler handler;
    final LoginTask owner;

    TokenResponseHandler(LoginTask loginTask, Handler handler) {
        super();
        owner = loginTask;
        this.handler = handler;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The text carries the status, for example 请求失败401. The cache is not cleared on this path.
        owner.postResult(10001, "请求失败" + statusCode, handler);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("onSuccess JSONObject=" + response.toString());
        try {
            // Any exception here is caught, not only JSONException, including runtime errors from
            // parsing.
            UserInfo userProfile = ResponseParser.parseUserProfile(response);
            if (userProfile.isValid()) {
                owner.postResult(10000, userProfile, handler);
            } else {
                owner.postResult(10001, userProfile.getMsg(), handler);
                // The cache is cleared after the failure is posted, so it is emptied only when the
                // server rejects the profile.
                new TokenCache(owner.context).clearCache();
            }
        } catch (Exception e) {
            // A parse or runtime error posts 10001 but leaves the token cache untouched.
            owner.postResult(10001, "连接异常", handler);
            e.printStackTrace();
        }
        super.onSuccess(statusCode, headers, response);
    }
}
