/*
 * Shares one static HttpManager for all get and post calls and passes the URL, params and callback
 * straight through to it.
 */
package com.zenlanor.platformsdk.util;

import com.zenlanor.platformsdk.http.HttpManager;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.http.ResponseCallback;

public class HttpHelper {
	private static HttpManager client = new HttpManager();

	static {
		// The timeout is set once in the static initializer, before any call can reach the client.
		client.setTimeout(2000);
	}

	public static void get(String url, RequestParams params, ResponseCallback t) {
		client.get(url, params, t);
	}

	public static void post(String url, RequestParams params, ResponseCallback t) {
		client.post(url, params, t);
	}
}
