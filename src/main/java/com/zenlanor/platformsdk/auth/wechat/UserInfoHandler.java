/*
 * Handles the userinfo reply, the last step of the login chain that AccessTokenHandler starts. On
 * success it copies nickname, sex, headimgurl and unionid into a HashMap and passes it to
 * listener.onComplete. If any of the four keys is missing or of the wrong type, it prints the
 * stack trace and reports "Exception". HTTP failures report "101" for a text body and "102" for a
 * JSON body.
 */
package com.zenlanor.platformsdk.auth.wechat;

import com.zenlanor.platformsdk.callback.LoginListener;
import com.zenlanor.platformsdk.http.JsonResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

final class UserInfoHandler extends JsonResponseHandler {
    /**
     * Package-private link to the AccessTokenHandler that issued this request.
     */
    final AccessTokenHandler tokenHandler;
    private final LoginListener listener;

    UserInfoHandler(AccessTokenHandler accessTokenHandler,
                    LoginListener listener) {
        super();
        tokenHandler = accessTokenHandler;
        this.listener = listener;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        if (listener != null) {
            listener.onError("101");
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                Throwable throwable, JSONObject json) {
        super.onFailure(statusCode, headers, throwable, json);
        if (listener != null) {
            listener.onError("102");
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                JSONObject json) {
        super.onSuccess(statusCode, headers, json);

        try {
            HashMap<String, Object> values = new HashMap<String, Object>();
            String nickname = json.getString("nickname");
            // getInt also turns a numeric string such as "1" into 1; a non-numeric value throws
            // and goes to the catch.
            int sex = json.getInt("sex");
            String headimgurl = json.getString("headimgurl");
            String unionid = json.getString("unionid");
            values.put("nickname", nickname);
            values.put("sex", sex);
            values.put("headimgurl", headimgurl);
            values.put("unionid", unionid);
            // Reached only after all four reads succeed, so onComplete never receives a partially
            // filled map.
            if (listener != null) {
                listener.onComplete(values);
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                listener.onError("Exception");
            }
        }
    }
}
