/*
 * Reports a password login attempt to PasswordLoginManager. A valid empty result posts 10002 with
 * the result object, and a rejected one posts 10003 with the server message. An HTTP failure posts
 * 10003 with the status as text, and unparsable JSON posts 10003 with an empty string. The base
 * handler is called after the owner has been notified.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.BaseResult;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler extends JsonResponseHandler {
	final PasswordLoginManager owner;
	private final Handler handler;

	LoginResponseHandler(PasswordLoginManager accountManager,
			Handler h) {
		owner = accountManager;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		owner.postResult(10003, "" + statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		Logger.debug("onSuccess JSONObject=" + jsonObject.toString());
		try {
			// 解析登录结果
			BaseResult emptyResult = ResponseParser.parseEmptyResult(jsonObject);
			if (emptyResult.isValid()) {
				owner.postResult(10002, emptyResult, handler);
			} else {
				owner.postResult(10003, emptyResult.getMsg(), handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Posting even on a parse error gives the caller a result for every reply that reaches
			// this callback.
			owner.postResult(10003,"",handler);
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
