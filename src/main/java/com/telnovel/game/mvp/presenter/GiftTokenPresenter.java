/*
 * Looks up gift data for a token through the game API, with caching always off. The reply is a
 * single JSON object rather than an array, so the callback's parser turns it into one bean and
 * wraps it in a list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftTokenBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 礼包令牌
 */
public class GiftTokenPresenter extends CachedRequest<GiftTokenBean> {
    private GameApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        // loadGiftToken and createCallback read these fields, so initialize must run first.
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftToken(DataCallback<GiftTokenBean> callback, String token){
        execute(service.getGiftToken(token),callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<GiftTokenBean>(call, callback, responseHandler) {
            @Override
            protected List<GiftTokenBean> parseList(String jsonData) {
                List<GiftTokenBean> beans = new ArrayList<>();
                // The list always holds exactly one element, whatever Gson returns for the reply.
                beans.add(GsonUtils.fromJson(jsonData, GiftTokenBean.class));
                return beans;
            }
        };
    }
}
