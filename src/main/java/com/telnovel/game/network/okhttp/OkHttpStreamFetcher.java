/*
 * Glide DataFetcher that downloads one image URL with OkHttp, copying the URL's headers onto the
 * request and returning the response body as a stream.
 */
package com.telnovel.game.network.okhttp;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
	private final OkHttpClient client;
	private final GlideUrl url;
	private InputStream stream;
	private ResponseBody responseBody;

	public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
		this.client = client;
		this.url = url;
	}

	@Override
	public InputStream loadData(Priority priority) throws Exception {

		Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
		for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
			requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
		}
		Request request = requestBuilder.build();

		// execute() blocks the calling thread. The body is stored before the status check so that
		// cleanup can close it even when a response outside the 2xx range throws.
		Response response = client.newCall(request).execute();

		responseBody = response.body();
		if (!response.isSuccessful()) {
			throw new IOException("Request failed with code: " + response.code());
		}

		long contentLength = responseBody.contentLength();
		stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
		return stream;
	}

	@Override
	public void cleanup() {
		// Closes the stream and then the body; an error while closing the stream is ignored, so
		// the body is still closed.
		try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
		}
		if (responseBody != null) {
			responseBody.close();
		}
	}

	@Override
	public String getId() {
		return url.getCacheKey();
	}

	/**
	 * Nothing is cancelled here, so a request that has started runs to completion.
	 */
	@Override
	public void cancel() {
		// do nothing.
	}
}
