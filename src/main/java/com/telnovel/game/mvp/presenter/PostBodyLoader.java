/*
 * Sends a BodyParam to PushApi.bindXingeToken. The callback is a BooleanCallback, not a
 * DefaultCallback, so no list parsing happens here.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PushApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.BooleanCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PostBodyLoader extends CachedRequest<String> {

    /**
     * Both fields are set in initialize; cache is passed to BooleanCallback.
     */
    private PushApi api;
    private BaseApi cache;

    @Override
    protected void initialize() {
        api = ApiClient.createService(PushApi.class);
        cache = ApiClient.getConfig(PushApi.class);
    }

    public void submitParams(DataCallback callback,BodyParam param) {
        Call<ResponseBody> call = api.bindXingeToken(param);
        // The cache flag is always false for this request.
        execute(call, callback, false);
    }


    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new BooleanCallback(call, callback, cache);
    }


}
