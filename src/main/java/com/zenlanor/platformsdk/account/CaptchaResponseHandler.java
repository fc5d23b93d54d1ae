/*
 * Handles the reply to a captcha request for SmsManager. A parsed Captcha with a non-empty url is
 * resolved against the passport host and downloaded through SmsManager.loadImage. The attached
 * CaptchaDownloadCallback later posts 10002 or 10004. An empty url, a parse error or an HTTP
 * failure posts 10004 directly, so the image result always arrives after this JSON callback has
 * returned.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.Captcha;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CaptchaResponseHandler extends JsonResponseHandler {
	final SmsManager owner;
	private final Handler handler;

	CaptchaResponseHandler(SmsManager accountManager, Handler h) {
		owner = accountManager;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		owner.postResult(10004, "" + statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			JSONObject jsonObject) {
		Logger.debug("onSuccess JSONObject=" + jsonObject.toString());
		try {
			Captcha captcha = ResponseParser.parseUpdateInfo(jsonObject);
			if (StringUtils.isNotEmpty(captcha.getUrl())) {
				// Plain concatenation of passportHost and the returned url, so any separator
				// between them must already be part of one of the two strings.
				String url = new StringBuilder(String.valueOf(UrlConfig.passportHost)).append(
						captcha.getUrl()).toString();
				if (StringUtils.isNotEmpty(captcha.getUrl())) {
					// The bitmap result is not posted here but from CaptchaDownloadCallback once
					// loadImage finishes.
					owner.loadImage(url, new CaptchaDownloadCallback(this,
							handler));
				} else {
					owner.postResult(10004, "captcha or captcha url is null",
							handler);
				}
			} else {
				// Without a url, the server's message is what explains the failure.
				owner.postResult(10004, captcha.getMsg(), handler);
			}
		} catch (JSONException e) {
			// A reply that cannot be parsed is still reported, with an empty message.
			owner.postResult(10004, "", handler);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}

}
