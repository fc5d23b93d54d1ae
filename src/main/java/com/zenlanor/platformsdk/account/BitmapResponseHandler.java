/*
 * Decodes a binary response into a Bitmap for SmsManager. It posts 10001 with the image on success
 * and 10004 with the HTTP status as text on failure. Unlike the JSON handlers, it does not call
 * the base class callbacks.
 */
package com.zenlanor.platformsdk.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.zenlanor.platformsdk.http.BinaryResponseHandler;

import org.apache.http.Header;

final class BitmapResponseHandler extends BinaryResponseHandler {
	final SmsManager owner;
	private final Handler handler;

	BitmapResponseHandler(SmsManager accountManager, Handler h) {
		owner = accountManager;
		handler = h;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			byte[] binaryData) {
		// A body that is not a decodable image gives a null Bitmap, which is still posted as
		// 10001.
		Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
				binaryData.length);
		owner.postResult(10001, bitmap, handler);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			byte[] binaryData, Throwable e) {
		owner.postResult(10004, "" + statusCode, handler);
	}
}
