/*
 * Loads pages of gift list beans from the game API and parses each reply as a top-level JSON
 * array. initialize sets the service and response handler that loadGiftDuanList and createCallback
 * rely on, so it must run before either.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftDuanBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 礼包断列表
 */
public class GiftDuanPresenter extends CachedRequest<GiftDuanBean> {
    private GameApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftDuanList(DataCallback<GiftDuanBean> callback, int page,boolean useCache){
        // Only the page number varies; the page size is fixed at 20 and the third argument at 1.
        execute(service.getGiftDuanList(page, 20, 1), callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<GiftDuanBean>(call,callback,responseHandler){
            @Override
            protected List<GiftDuanBean> parseList(String jsonData) {
                return ListUtils.newList(GsonUtils.fromJson(jsonData, GiftDuanBean[].class));
            }
        };
    }
}
