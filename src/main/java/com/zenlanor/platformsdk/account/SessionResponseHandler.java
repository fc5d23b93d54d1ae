/*
 * Turns the reply to a session request into results for ConfigManager. A valid parsed Session
 * posts 10000 with the session object, and a rejected one posts 10001 with the server message. An
 * HTTP failure posts 10001 with the status as text, and unparsable JSON posts 10001 with an empty
 * string. The base handler runs after the owner has been notified.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.Session;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class SessionResponseHandler extends JsonResponseHandler {
	final ConfigManager owner;
	private final Handler handler;

	SessionResponseHandler(ConfigManager sessionManager, Handler h) {
		owner = sessionManager;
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
		// 响应中含有会话标识，不写入日志
		Logger.debug("onSuccess");
		try {
			Session session = ResponseParser.parseSidResult(jsonObject);
			if (session.isValid()) {
				owner.postResult(10000, session, handler);
			} else {
				owner.postResult(10001, session.getMsg(), handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The trace is printed first, then the failure is posted with an empty message.
			owner.postResult(10001, "", handler);
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
