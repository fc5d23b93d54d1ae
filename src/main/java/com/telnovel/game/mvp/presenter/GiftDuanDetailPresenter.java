/*
 * Fetches detail records for one gift id from the game API and parses the reply as a JSON array of
 * detail beans, with caching left to the caller. initialize must run before loadGiftDuanDetail and
 * createCallback, which read the service and response handler it sets.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftDuanDetail;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 礼包断详情
 */
public class GiftDuanDetailPresenter extends CachedRequest<GiftDuanDetail> {
    private GameApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftDuanDetail(DataCallback<GiftDuanDetail> callback, int id,boolean useCache){
        execute(service.getGiftDuanDetail(id),callback,useCache);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<GiftDuanDetail>(call,callback,responseHandler){
            @Override
            protected List<GiftDuanDetail> parseList(String jsonData) {
                // The reply is read as a top-level JSON array even though the request names a
                // single id.
                return ListUtils.newList(GsonUtils.fromJson(jsonData, GiftDuanDetail[].class));
            }
        };
    }
}
