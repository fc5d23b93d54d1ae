/*
 * Handles the reply of a third-party registration for ThirdPartyLoginManager. A valid parsed token
 * receives the package name, is cached, and is then used for a token login whose outcome
 * RegisterResultHandler reports as 1005 or 1006. An HTTP error with a string or JSON body, a
 * rejected token or unparsable JSON all post 1006.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.Token;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseHandler extends JsonResponseHandler {

	final ThirdPartyLoginManager owner;

	private final Handler handler;

	RegisterResponseHandler(ThirdPartyLoginManager accountManager, Handler h) {
		owner = accountManager;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error) {
		// The base class handles the failure first, then 1006 is posted with the status as text.
		super.onFailure(statusCode, headers, responseBody, error);
		owner.postResult(1006, ""+statusCode, handler);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// This JSON failure path posts 1006 without calling the base handler.
		owner.postResult(1006, ""+statusCode, handler);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		// The base handler sees the response before it is parsed here, the reverse of the login
		// handlers' order.
		super.onSuccess(statusCode, headers, jsonObject);
		try {
			// 解析注册结果
			String packageName = owner.context.getPackageName();
			Token token = ResponseParser.parseLoginSession(jsonObject);
			token.setPackageName(packageName);
			if (token.isValid()) {
				// The token is cached before LoginTask uses it, and no username is set on it,
				// unlike the login path.
				new TokenCache(owner.context).saveToken(token);
				new LoginTask(owner.context).login(token,
						new RegisterResultHandler(this,token,handler));
			} else {
				owner.postResult(1006, token.getMsg(), handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.postResult(1006, "", handler);
		}
	}
}
