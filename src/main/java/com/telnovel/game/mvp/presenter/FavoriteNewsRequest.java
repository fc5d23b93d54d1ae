/*
 * Loads a passport's saved news items through KeepApi.getKeepNews and passes the caller's cache
 * flag to the inherited execute. The DefaultCallback it builds reads the value under the subscribe
 * key of the response JSON as text and deserializes that text with Gson into FavoriteNews items.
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
import com.telnovel.game.mvp.model.FavoriteBean.FavoriteNews;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FavoriteNewsRequest extends CachedRequest<FavoriteNews> {

	private KeepApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(KeepApi.class);
		helper = ApiClient.getConfig(KeepApi.class);
	}

	public void loadFavorites(String passport, DataCallback<FavoriteNews> callback, boolean useCache) {
		execute(api.getKeepNews(passport), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<FavoriteNews> callback) {
		return new DefaultCallback<FavoriteNews>(call, callback, helper) {
			@Override
			protected List<FavoriteNews> parseList(String result) {
				// Starting from an empty string means that a missing subscribe key and unparseable
				// JSON both end in the null return below, not an empty list. Only a non-empty
				// subscribe value reaches Gson, which reads it as a FavoriteNews array.
				String subscribe = "";
				try {
					JSONObject data = new JSONObject(result);
					if (data.has("subscribe")) {
						subscribe = data.getString("subscribe");
					}
				} catch (JSONException ignored) {}
				return TextUtils.isEmpty(subscribe) ? null : ListUtils.newList(GsonUtils.fromJson(subscribe, FavoriteNews[].class));
			}
		};
	}
}
