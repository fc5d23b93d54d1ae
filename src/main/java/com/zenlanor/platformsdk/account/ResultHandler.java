/*
 * Relays a token verification result to the owner of TokenVerifyHandler. A 10001 profile is posted
 * as 10001 when that owner's usingSdToken flag is set and as 10000 otherwise. A 10002 message
 * passes through unchanged. Other codes are not relayed, but every message still reaches the base
 * dispatch.
 */
package com.zenlanor.platformsdk.account;

import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.model.UserProfile;

final class ResultHandler extends Handler {

	final TokenVerifyHandler owner;
	private final Handler handler;

	ResultHandler(TokenVerifyHandler tokenVerifyHandler, Handler h) {
		owner = tokenVerifyHandler;
		handler = h;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			UserProfile userInfo = (UserProfile) msg.obj;
			if (owner.owner.usingSdToken) {
				owner.owner.postResult(10001, userInfo, handler);
			} else {
				owner.owner.postResult(10000, userInfo, handler);
			}
			
			break;
		case 10002:
			String msgStr = (String) msg.obj;
			owner.owner.postResult(10002, msgStr, handler);
			break;
		}
		super.dispatchMessage(msg);
	}
}
