/*
 * Runs several gift queries against the game API that all share one callback type, which parses
 * each reply as a top-level JSON array of gift models. Each load method only picks the service
 * call and its arguments, then hands it to the base class's execute with the caller's cache flag.
 * initialize must have set service and responseHandler before any load or createCallback.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.GiftModel;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 礼包
 */
public class GiftPresenter extends CachedRequest<GiftModel> {

    private GameApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadGiftPage(DataCallback<GiftModel> callback,int page,boolean useCache,int hot){
        // Pages hold 20 entries here and in loadGiftList; only page and hot vary, while the other
        // two arguments are fixed.
        execute(service.getGiftPage(page,20,2,1,hot),callback,useCache);
    }

    public void loadGiftList(DataCallback<GiftModel> callback,int page,boolean useCache){
        execute(service.getGiftList(page,20,1),callback,useCache);
    }

    public void loadGiftDetail(DataCallback<GiftModel> callback,int id,boolean useCache){
        execute(service.getGiftDetail(id),callback,useCache);
    }

    public void loadGiftRecords(DataCallback<GiftModel> callback, int userId, long lastId, int type, boolean useCache){
        // The service takes these arguments as strings, so userId 42, lastId 1000 and type 2 go
        // out as "42", "1000" and "2"; the other three values are fixed.
        execute(service.getGiftRecords(String.valueOf(userId),"1",String.valueOf(lastId),"0",String.valueOf(type),"20"),callback,useCache);
    }

    public void loadGiftByKeyword(DataCallback<GiftModel> callback,String keyword,boolean useCache) {
        execute(service.searchGift("0", keyword),callback,useCache);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<GiftModel>(call,callback,responseHandler){
            @Override
            protected List<GiftModel> parseList(String jsonData) {
                return ListUtils.newList(GsonUtils.fromJson(jsonData, GiftModel[].class));
            }
        };
    }
}
