/*
 * Reports the outcome of a bind-code request to UserManager. A valid parsed reply posts 10005
 * carrying only the code hash. Otherwise it posts 10006 with the server message, with the HTTP
 * status as text, or with an empty string when the JSON cannot be parsed. The owner is notified
 * before the base handler sees the response.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.UnbindMessage;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class BindCodeResponseHandler extends JsonResponseHandler {
	final UserManager owner;
	private final Handler handler;

	BindCodeResponseHandler(UserManager userManager, Handler h) {
		owner = userManager;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		owner.postResult(10006, "" + statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		Logger.debug("onSuccess JSONObject=" + jsonObject.toString());
		try {
			UnbindMessage unbindMessage = ResponseParser.parseCodeHashResult(jsonObject);
			if (unbindMessage.isValid()) {
				// Only the hash string is passed on, and the rest of the parsed message is
				// dropped.
				owner.postResult(10005, unbindMessage.getCodehash(),
						handler);
			} else {
				owner.postResult(10006, unbindMessage.getMsg(), handler);
			}
		} catch (JSONException e) {
			owner.postResult(10006, "", handler);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
