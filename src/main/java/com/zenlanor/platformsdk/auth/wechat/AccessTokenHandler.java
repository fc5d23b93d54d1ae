/*
 * Handles the reply to the OAuth access-token request and chains a second request for the user's
 * profile. On success it reads access_token and openid from the JSON body. It then sends a GET to
 * the userinfo endpoint, handled by a UserInfoHandler that carries the same listener, so the
 * listener's final result comes from that second handler. Failures here report "104" for a text
 * body or "105" for a JSON body.
 */
package com.zenlanor.platformsdk.auth.wechat;

import com.zenlanor.platformsdk.callback.LoginListener;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.util.HttpHelper;

import org.apache.http.Header;
import org.json.JSONObject;

final class AccessTokenHandler extends JsonResponseHandler {
    /**
     * May be null, so every callback checks it before reporting; it is also handed on to
     * UserInfoHandler.
     */
    private final LoginListener listener;

    AccessTokenHandler(LoginListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        if (listener != null) {
            listener.onError("104");
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                Throwable throwable, JSONObject json) {
        super.onFailure(statusCode, headers, throwable, json);
        if (listener != null) {
            listener.onError("105");
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                JSONObject json) {
        super.onSuccess(statusCode, headers, json);

        try {
            // getString throws when the key is missing, which lands in the catch and reports "103"
            // instead of starting the second request.
            String accessToken = json.getString("access_token");
            String openid = json.getString("openid");
            RequestParams rp = new RequestParams();
            rp.add("access_token", accessToken);
            rp.add("openid", openid);
            HttpHelper.get(
                    "https://api.weixin.qq.com/sns/userinfo", rp,
                    new UserInfoHandler(this,listener));
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("103");
            }
        }

    }
}
