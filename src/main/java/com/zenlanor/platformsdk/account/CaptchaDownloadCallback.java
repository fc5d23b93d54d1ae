/*
 * Bridges an image download started by CaptchaResponseHandler back to that handler's SmsManager: a
 * loaded bitmap becomes 10002 and any error becomes 10004.
 */
package com.zenlanor.platformsdk.account;

import android.graphics.Bitmap;
import android.os.Handler;

final class CaptchaDownloadCallback implements ImageCallback {
	final CaptchaResponseHandler owner;
	private final Handler handler;

	CaptchaDownloadCallback(CaptchaResponseHandler captchaResponseHandler,
			Handler h) {
		owner = captchaResponseHandler;
		handler = h;
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		owner.owner.postResult(10002, bitmap, handler);
	}

	@Override
	public final void onError(String error) {
		// The download's own error text is replaced by a fixed string.
		owner.owner.postResult(10004, "download bitmap error!", handler);
	}
}
