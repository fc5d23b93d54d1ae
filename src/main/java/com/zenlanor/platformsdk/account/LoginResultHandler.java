/*
 * Finishes the token login started by LoginJsonHandler. A 10000 UserInfo receives the Ppinf17173,
 * Ppmdig17173 and Pprdig17173 values from the login token and goes to the manager as 1002. A 10001
 * message goes on as 1003. Other codes are dropped, and the base dispatch is not called.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.model.UserInfo;

final class LoginResultHandler extends Handler {
	final LoginJsonHandler owner;

	private final Token info;
	private final Handler handler;

	LoginResultHandler(LoginJsonHandler loginJsonHandler,
			Token loginInfo, Handler h) {
		owner = loginJsonHandler;
		info = loginInfo;
		handler = h;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			UserInfo userInfo = (UserInfo) msg.obj;
			// These values are copied from the token that was used for the login, so the caller
			// gets them together with the profile.
			userInfo.setPpinf17173(info.getPpinf17173());
			userInfo.setPpmdig17173(info.getPpmdig17173());
			userInfo.setPprdig17173(info.getPprdig17173());
			owner.owner.postResult(1002, userInfo, handler);
			break;
		case 10001:
			String failedMessage = (String) msg.obj;
			owner.owner.postResult(1003, failedMessage, handler);
			break;
		}
	}
}
