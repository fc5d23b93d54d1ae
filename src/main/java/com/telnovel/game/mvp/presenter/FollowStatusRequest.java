/*
 * Queries GameApi.getFollowStatus for a game code and type, and hands the reply to a
 * BooleanCallback built with the GameApi config. The class extends CachedRequest as a raw type, so
 * the DataCallback<Boolean> from queryStatus reaches createCallback without a checked type.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BooleanCallback;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.callback.DataCallback;

import retrofit2.Call;

public class FollowStatusRequest extends CachedRequest {

	private GameApi api;
	private BaseApi helper;

	@Override
	protected void initialize() {
		api = ApiClient.createService(GameApi.class);
		helper = ApiClient.getConfig(GameApi.class);
	}

	public void queryStatus(DataCallback<Boolean> callback, long gameCode,
			int type) {
		// The two literal 1 arguments are always sent unchanged; only gameCode and type vary per
		// call.
		execute(api.getFollowStatus(gameCode, 1, 1, type), callback, false);
	}

	@Override
	protected BaseCallback createCallback(Call call, DataCallback callback) {
		// No parsing override is supplied here, so BooleanCallback alone decides how the response
		// body becomes a Boolean.
		return new BooleanCallback(call, callback, helper);
	}
}
