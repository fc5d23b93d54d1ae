/*
 * Sends add, remove and status requests for a passport's saved news and videos through KeepApi,
 * and gives each one to the inherited execute with the cache flag false. Add and remove calls
 * carry a BodyParam body holding the passport and a JsonArray of items, while status calls send
 * only the passport. All of these requests share the single callback factory below. Its
 * ErrnoCallback accepts a response only when the JSON has errno equal to 0, and then passes the
 * whole raw response string on as a one-element list. Callers therefore receive unparsed JSON and
 * must read any payload from it themselves.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.KeepApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.ErrnoCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FavoriteKeepRequest extends CachedRequest<String> {

	private KeepApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		// The service proxy issues the calls, and the config object taken from the same KeepApi
		// class is given to every callback as its helper.
		api = ApiClient.createService(KeepApi.class);
		helper = ApiClient.getConfig(KeepApi.class);
	}

	public void keepNews(String passport, JsonArray news, DataCallback<String> callback) {
		BodyParam params = new BodyParam();
		params.addParam("passport", passport);
		params.addParam("keepNews", news);
		// keepNews and unkeepNews build the same body and differ only in the endpoint, addKeepNews
		// versus delKeepNews; the two video methods follow the same pattern with the keepVideos
		// key.
		execute(api.addKeepNews(params), callback, false);
	}

	public void keepVideos(String passport, JsonArray videos, DataCallback<String> callback) {
		BodyParam params = new BodyParam();
		params.addParam("passport", passport);
		params.addParam("keepVideos", videos);
		execute(api.addKeepVideos(params), callback, false);
	}

	public void unkeepNews(String passport, JsonArray news, DataCallback<String> callback) {
		BodyParam params = new BodyParam();
		params.addParam("passport", passport);
		params.addParam("keepNews", news);
		execute(api.delKeepNews(params), callback, false);
	}

	public void unkeepVideos(String passport, JsonArray videos, DataCallback<String> callback) {
		BodyParam params = new BodyParam();
		params.addParam("passport", passport);
		params.addParam("keepVideos", videos);
		execute(api.delKeepVideos(params), callback, false);
	}

	public void getNewsStatus(String passport, DataCallback<String> callback) {
		execute(api.getKeepNews(passport), callback, false);
	}

	public void getVideoStatus(String passport, DataCallback<String> callback) {
		execute(api.getKeepVideos(passport), callback, false);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<String> callback) {
		return new ErrnoCallback<String>(call, callback, helper) {
			@Override
			protected List<String> parseList(String result) {
				List<String> list = null;
				// An empty or null body returns null rather than an empty list, and so does text
				// that is not JSON or an errno other than 0. For example, {"errno":0,"x":1} yields
				// a list holding that exact string, while {"errno":1} or a body with no errno key
				// yields null.
				if (!TextUtils.isEmpty(result)) {
					try {
						//验证返回的结果是否成功
						JSONObject data = new JSONObject(result);
						if (data.has("errno") && data.getInt("errno") == 0) {
							list = new ArrayList<>();
							list.add(result);
						}
					} catch (JSONException e) {
						list = null;
					}
				}
				return list;
			}
		};
	}
}
