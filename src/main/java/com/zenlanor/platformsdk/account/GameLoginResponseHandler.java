/*
 * Completes a game login for TokenCache. The reply is parsed into a fresh Token only to decide
 * success and to carry the message. The Token given to the constructor is the one stamped with the
 * app's package name and saved. On success it posts 10000 with the parsed token, otherwise 10001
 * with the server message, the HTTP status or an empty string.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class GameLoginResponseHandler extends JsonResponseHandler {
	final TokenCache owner;
	private final Token info;
	private final Handler handler;

	GameLoginResponseHandler(TokenCache tokenCache, Token tokenInfo, Handler h) {
		owner = tokenCache;
		info = tokenInfo;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		owner.postResult(10001, "" + statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		// 响应中含有登录令牌，不写入日志
		Logger.debug("onSuccess");
		try {
			Token loginInfo = ResponseParser.parseLoginSession(jsonObject);
			String packageName = owner.context.getPackageName();
			// The package name is set before validity is known, so the caller's token is changed
			// even when the login fails.
			info.setPackageName(packageName);
			if (loginInfo.isValid()) {
				// The caller's token is stored, not loginInfo, and the store happens before 10000
				// is posted.
				owner.saveToken(info);
				owner.postResult(10000, loginInfo, handler);
			} else {
				owner.postResult(10001, loginInfo.getMsg(), handler);
			}
		} catch (JSONException e) {
			owner.postResult(10001, "", handler);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
