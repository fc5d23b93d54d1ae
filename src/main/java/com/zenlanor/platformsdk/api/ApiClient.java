/*
 * Sends GET and POST requests through one HttpHelper bound to a Context, and downloads image bytes
 * on a separate thread. The constructor adds the cached token values as a Cookie header when
 * TokenCache returns a token, then applies PassportSdk.timeout, so every later request from this
 * instance carries both. downloadImage stores the callback on the instance before starting
 * ImageDownloadThread, whose result comes back through handler.
 */
package com.zenlanor.platformsdk.api;

import android.content.Context;
import android.os.Handler;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.account.TokenCache;
import com.zenlanor.platformsdk.http.BinaryResponseHandler;
import com.zenlanor.platformsdk.http.RequestParams;
import com.zenlanor.platformsdk.http.ResponseListener;
import com.zenlanor.platformsdk.model.Token;
import com.zenlanor.platformsdk.util.Logger;

import org.apache.http.client.HttpClient;

public class ApiClient {

	private com.zenlanor.platformsdk.http.HttpHelper http;
	private Context context;

	static HttpClient httpClient = HttpClientFactory.create();
	com.zenlanor.platformsdk.http.BinaryResponseHandler imageCallback;
	/**
	 * The no-argument Handler constructor binds to the looper of the constructing thread, so image
	 * callbacks run there and that thread must already have a Looper.
	 */
	Handler handler = new ResultHandler(this);

	public ApiClient(Context context) {
		this.context = context;
		http = new com.zenlanor.platformsdk.http.HttpHelper();
		try {
			Token token=new TokenCache(this.context).loadToken();
			if (token!=null) {
				http.addHeader("Cookie", "ppinf17173=" + token.getPpinf17173() + "; pprdig17173="
						+ token.getPprdig17173() + "; ppmdig17173=" + token.getPpmdig17173() + "; ");
			}
		} catch (Exception e) {
		}
		http.setTimeout(PassportSdk.timeout);
	}

	public ApiClient setTimeout(int timeout){
		http.setTimeout(timeout);
		return this;
	}
	
	/**
	 * 获取url指定的内容
	 * 
	 * @param url
	 * @param imageHandler
	 */
	public void downloadImage(String url, BinaryResponseHandler imageHandler) {
		imageCallback = imageHandler;
		new ImageDownloadThread(this, url).start();
	}

	/**
	 * 发送一个post请求
	 * 
	 * @param url
	 * @param params
	 * @param listener
	 */
	public void postRequest(String url, RequestParams params,
			ResponseListener listener) {
		Logger.debug("url=" + url);
		http.post(context, url, params, listener);
	}

	/**
	 * 发送一个get请求
	 * 
	 * @param url
	 * @param params
	 * @param listener
	 */
	public void getRequest(String url, RequestParams params,
			ResponseListener listener) {
		Logger.debug("url=" + url);
		http.get(this.context, url, params, listener);
	}
}
