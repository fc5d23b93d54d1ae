/*
 * Decodes a downloaded byte array into a Bitmap and hands it to an ImageCallback, or passes the
 * failure's text to onError.
 */
package com.zenlanor.platformsdk.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenlanor.platformsdk.http.BinaryResponseHandler;

import org.apache.http.Header;

final class BitmapCallback extends BinaryResponseHandler {
	final BaseAccountManager owner;
	private final ImageCallback callback;

	BitmapCallback(BaseAccountManager baseAccountManager, ImageCallback icb) {
		owner = baseAccountManager;
		callback = icb;
	}

	@Override
	public final void onSuccess(int httpstatus, Header[] headers, byte[] binaryData) {
		// BitmapFactory returns null for bytes it cannot decode, and that null is handed to
		// onLoaded unchanged.
		Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0,
				binaryData.length);
		callback.onLoaded(bitmap);
	}

	@Override
	public final void onFailure(int httpstatus, Header[] headers, byte[] binaryData, Throwable e) {
		// toString on the exception yields its class name plus its message.
		callback.onError(e.toString());
	}
}
