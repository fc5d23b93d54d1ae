/*
 * Drives a third-party login for ThirdPartyLoginManager. A valid parsed token, tagged with the
 * username and package name, is cached and then exchanged through LoginTask, and
 * LoginResultHandler turns that outcome into 1002 or 1003. Status "10" instead asks SmsManager for
 * an SMS captcha, which CaptchaImageHandler answers as 1004. Every other path ends in 1003.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.api.ResponseParser;
import com.zenlanor.platformsdk.http.JsonResponseHandler;
import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

final class LoginJsonHandler extends JsonResponseHandler {
	final ThirdPartyLoginManager owner;
	private final String username;
	private final Handler handler;

	LoginJsonHandler(ThirdPartyLoginManager accountManager, String username,
			Handler h) {
		owner = accountManager;
		this.username = username;
		handler = h;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		owner.postResult(1003, ""+statusCode, handler);
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
		// A success delivered as a plain string is treated as a failed login with no message.
		owner.postResult(1003, "",handler);
		super.onSuccess(statusCode, headers, responseBody);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
		// 响应中含有登录令牌，不写入日志
		Logger.debug("onSuccess");
		try {
			// 解析登录结果
			String packageName =owner.context.getPackageName();
			Token token = ResponseParser.parseLoginSession(jsonObject);
			token.setUsername(username);
			token.setPackageName(packageName);
			if (token.isValid()) {
				new TokenCache(owner.context).saveToken(token);
				new LoginTask(owner.context).login(token,
						new LoginResultHandler(this,token,handler));
			} else {
				// A null status throws here and lands in the catch below, ending in 1003 with an
				// empty message.
				if (token.getStatus().equals("10")) {
					new SmsManager(owner.context).requestSmsCode(PassportSdk.sessionToken,new CaptchaImageHandler(this,handler));
				}else {
					owner.postResult(1003, token.getMsg(), handler);
				}
			}
		} catch (Exception e) {
			// Every exception is caught, not only JSON errors, so failures while caching or
			// starting the token login also end as 1003.
			owner.postResult(1003,"",handler);
			e.printStackTrace();
		}
		super.onSuccess(statusCode, headers, jsonObject);
	}
}
