/*
 * Delivers ImageDownloadThread results to the owner's imageCallback on the handler's looper
 * thread: what 1 calls onSuccess with 200 and the bytes, and what 2 calls onFailure with the
 * carried status.
 */
package com.zenlanor.platformsdk.api;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

	final ApiClient owner;

	ResultHandler(ApiClient apiClient) {
		this.owner = apiClient;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.imageCallback.onSuccess(200, null, (byte[]) msg.obj);
			break;
		case 2:
			this.owner.imageCallback.onFailure(((Integer) msg.obj).intValue(), null,
					null, null);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
