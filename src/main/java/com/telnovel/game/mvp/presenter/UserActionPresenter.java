/*
 * Fires a single user action request on GameApi and reports the result as a Boolean through
 * BooleanCallback, always with isRefresh false.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.BooleanCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.callback.DataCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class UserActionPresenter extends CachedRequest {

    private GameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        callHelper = ApiClient.getConfig(GameApi.class);
    }

    public void doAction(DataCallback<Boolean> callback) {

        // The request takes no arguments; the callback receives the Boolean outcome.
        Call<ResponseBody> call = api.doUserAction();
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new BooleanCallback(call, callback, callHelper);
    }
}
