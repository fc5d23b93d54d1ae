/*
 * Continues an automatic login after token verification, for an AutoLogin owner. On 10000 it takes
 * the uid from the returned UserInfo and calls AccountApi.sendSmsCode, which passes the reply to a
 * ResultHandler wrapping this handler and the caller's. On 10001 it posts 10002 with the error
 * text. Each message then also goes through the default Handler dispatch.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.model.UserInfo;

final class TokenVerifyHandler extends Handler {
	final AutoLogin owner;
	private final Handler handler;

	TokenVerifyHandler(AutoLogin autoLogin, Handler handler) {
		super();
		owner = autoLogin;
		this.handler = handler;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10000:
			Logger.debug("验证TOKEN成功");
			UserInfo userProfile = (UserInfo) msg.obj;
			// A new AccountApi is built from the owner's Context for each verified token.
			new AccountApi(owner.context).sendSmsCode(userProfile.getUid(),
					new ResultHandler(this, handler));
			break;

		case 10001:
			String errmsg = (String) msg.obj;
			Logger.debug("验证TOKEN 失败" + errmsg);
			// The 10001 error text is passed on unchanged under code 10002.
			owner.postResult(10002, errmsg, handler);
		}
		// Unlike the other relay handlers, this one calls super, so handleMessage and any Message
		// callback still run for every code.
		super.dispatchMessage(msg);
	}
}
