/*
 * Reads and submits gift account data through the game API, never using the cache. loadGiftAccount
 * fetches by gift id and redeemGiftCode posts a code; both share one callback that parses the
 * reply as a JSON array of gift accounts.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftAccount;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 礼包二次账户
 */
public class GiftAccountPresenter extends CachedRequest<GiftAccount> {

    private GameApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        // The load methods and createCallback read both fields, so initialize must have run first.
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftAccount(DataCallback<GiftAccount> callback, int giftId){
        execute(service.getGiftAccount(giftId),callback,false);
    }

    public void redeemGiftCode(DataCallback<GiftAccount> callback,String giftCode){
        // The code goes out as the raw request body with a text/plain media type, not as a form or
        // JSON field.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), giftCode);
        execute(service.postGiftAccount(body),callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<GiftAccount>(call, callback, responseHandler) {
            @Override
            protected List<GiftAccount> parseList(String jsonData) {
                return ListUtils.newList(GsonUtils.fromJson(jsonData, GiftAccount[].class));
            }
        };
    }
}
