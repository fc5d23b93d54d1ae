/*
 * Fetches one URL with the shared static ApiClient.httpClient, off the calling thread, and posts
 * the result to the owner's handler: message 1 carries the body bytes for HTTP 200, and message 2
 * carries the status code for any other status.
 */
package com.zenlanor.platformsdk.api;

import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

final class ImageDownloadThread extends Thread {

	final ApiClient owner;

	private final String url;

	ImageDownloadThread(ApiClient apiClient, String url) {
		owner = apiClient;
		this.url = url;
	}

	public final void run() {
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse httpResponse = ApiClient.httpClient.execute(get);
			int client_status_code = httpResponse.getStatusLine()
					.getStatusCode();
			if (client_status_code == HttpStatus.SC_OK) {
				byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
				Message m = owner.handler.obtainMessage(1, data);
				owner.handler.sendMessage(m);
			} else {
				Message m = owner.handler.obtainMessage(2,
						client_status_code);
				owner.handler.sendMessage(m);
			}
		} catch (Exception e) {
			// Any exception, including an I/O failure, is reported as status 0, so the failure
			// callback still runs.
			Message msg = owner.handler.obtainMessage(2, 0);
			owner.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}
}
