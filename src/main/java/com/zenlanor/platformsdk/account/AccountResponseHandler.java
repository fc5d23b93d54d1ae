/*
 * Turns the JSON reply of a bind-related request into a result for BindManager. A valid parsed
 * result is posted as 1001 with the result object itself, and anything else is posted as 1002 with
 * a message string. Each callback reports to the owner first and only then passes the response on
 * to the base handler.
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

final class AccountResponseHandler extends JsonResponseHandler {
	final BindManager owner;
	private final Handler handler;

	AccountResponseHandler(BindManager accountManager, Handler h) {
		owner = accountManager;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// The HTTP status goes out as text, so a 404 becomes "404".
		owner.postResult(1002, "" + statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		Logger.debug("onSuccess JSONObject=" + jsonObject.toString());
		try {
			BaseResult emptyResult = ResponseParser.parseSimpleResult(jsonObject);
			if (emptyResult.isValid()) {
				owner.postResult(1001, emptyResult, handler);
			} else {
				owner.postResult(1002, emptyResult.getMsg(), handler);
			}
		} catch (JSONException e) {
			// Unparsable JSON still reports 1002, with an empty message.
			owner.postResult(1002, "", handler);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
