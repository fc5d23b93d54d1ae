/*
 * Receives the result of the SMS captcha request made in LoginJsonHandler and re-posts it to the
 * login manager as 1004 with a bitmap. Code 10001 carries the downloaded image, while code 10003
 * substitutes the bundled passport_validcode drawable. Other codes are not forwarded, though every
 * message still reaches the base dispatch.
 */
package com.zenlanor.platformsdk.account;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.zenlanor.platformsdk.R;

final class CaptchaImageHandler extends Handler {
	final LoginJsonHandler owner;
	private final Handler handler;

	CaptchaImageHandler(LoginJsonHandler loginJsonHandler,	Handler h) {
		owner = loginJsonHandler;
		handler = h;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			Bitmap bitmap = (Bitmap) msg.obj;
			owner.owner.postResult(1004, bitmap, handler);
			break;
		case 10003:
			BitmapDrawable bd = (BitmapDrawable) owner.owner.context
					.getResources().getDrawable(R.drawable.passport_validcode);
			owner.owner.postResult(1004, bd.getBitmap(), handler);
			break;
		}
		super.dispatchMessage(msg);
	}
}
