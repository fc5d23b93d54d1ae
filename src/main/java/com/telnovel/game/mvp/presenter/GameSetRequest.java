/*
 * Loads the game sets from GameApi.getGameSets, passes the caller's cache flag to execute, and
 * maps the whole response body onto GameSetBean items with Gson.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GameSetBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GameSetRequest extends CachedRequest<GameSetBean> {

	private GameApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(GameApi.class);
		helper = ApiClient.getConfig(GameApi.class);
	}

	public void loadGameSets(DataCallback<GameSetBean> callback, boolean useCache) {
		execute(api.getGameSets(), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<GameSetBean> callback) {
		return new DefaultCallback<GameSetBean>(call, callback, helper) {
			@Override
			protected List<GameSetBean> parseList(String result) {
				// No field is unwrapped first: the body is read directly as a GameSetBean array,
				// and whatever GsonUtils returns is given to ListUtils.newList.
				return ListUtils.newList(GsonUtils.fromJson(result, GameSetBean[].class));
			}
		};
	}
}
