/*
 * Fetches the videos for one new game from NewGameApi by sending its numeric id as the game-codes
 * string, and maps the whole reply onto NewGameVideo items with Gson.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean.NewGameVideo;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewGameVideoRequest extends CachedRequest<NewGameVideo> {

	private NewGameApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(NewGameApi.class);
		helper = ApiClient.getConfig(NewGameApi.class);
	}

	public void loadNewGameVideo(DataCallback<NewGameVideo> callback, long id, boolean useCache) {
		// getVideosByGameCodes takes text, so the long id is converted with String.valueOf; for
		// example, 123 becomes "123", sent alone with no comma list.
		execute(api.getVideosByGameCodes(String.valueOf(id)), callback, useCache);
	}

	@Override
	protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameVideo> callback) {
		return new DefaultCallback<NewGameVideo>(call, callback, helper) {
			@Override
			protected List<NewGameVideo> parseList(String data) {
				// No field is unwrapped here: the body goes directly to Gson as a NewGameVideo
				// array, and ListUtils.newList wraps the result.
				return ListUtils.newList(GsonUtils.fromJson(data, NewGameVideo[].class));
			}
		};
	}
}
