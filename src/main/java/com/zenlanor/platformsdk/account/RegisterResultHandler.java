/*
 * Turns the result of the token login that follows registration into registration results. A 10000
 * UserInfo receives the Ppinf17173, Ppmdig17173 and Pprdig17173 values from the registration token
 * and is posted as 1005. A 10001 message is posted as 1006. Other codes are ignored, and base
 * dispatch is not called.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.model.UserInfo;

final class RegisterResultHandler extends Handler {

	final RegisterResponseHandler owner;

	private final Token info;
	private final Handler handler;

	RegisterResultHandler(RegisterResponseHandler owner, Token info, Handler h) {
		this.owner = owner;
		this.info = info;
		this.handler = h;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			UserInfo userInfo = (UserInfo) msg.obj;
			userInfo.setPpinf17173(info.getPpinf17173());
			userInfo.setPpmdig17173(info.getPpmdig17173());
			userInfo.setPprdig17173(info.getPprdig17173());
			owner.owner.postResult(1005, userInfo, handler);
			break;
		case 10001:
			// Codes 10000 and 10001 are the ones LoginTask.login reports, for example 10001 with
			// an empty string for a null token.
			String failedMessage = (String) msg.obj;
			owner.owner.postResult(1006, failedMessage, handler);
			break;
		}
	}
}
