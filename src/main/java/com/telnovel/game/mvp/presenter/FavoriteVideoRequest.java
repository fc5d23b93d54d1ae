/*
 * Loads a passport's saved videos through KeepApi.getKeepVideos and forwards the caller's cache
 * flag to execute. The parser in the DefaultCallback takes the subscribe field of the reply as
 * text and has Gson map it onto FavoriteVideo items.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.KeepApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.FavoriteBean.FavoriteVideo;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FavoriteVideoRequest extends CachedRequest<FavoriteVideo> {

	private KeepApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(KeepApi.class);
		helper = ApiClient.getConfig(KeepApi.class);
	}

	public void loadFavoriteVideos(String passport, DataCallback<FavoriteVideo> callback, boolean useCache) {
		execute(api.getKeepVideos(passport), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<FavoriteVideo> callback) {
		return new DefaultCallback<FavoriteVideo>(call, callback, helper) {
			@Override
			protected List<FavoriteVideo> parseList(String data) {
				// Because subscribe stays empty unless the key is found, a reply without subscribe
				// or one that is not a JSON object returns null instead of a list. A JSONException
				// is swallowed here and surfaces only as that null.
				String subscribe = "";
				try {
					JSONObject json = new JSONObject(data);
					if (json.has("subscribe")) {
						subscribe = json.getString("subscribe");
					}
				} catch (JSONException ignored) {}
				return TextUtils.isEmpty(subscribe) ? null : ListUtils.newList(GsonUtils.fromJson(subscribe, FavoriteVideo[].class));
			}
		};
	}
}
