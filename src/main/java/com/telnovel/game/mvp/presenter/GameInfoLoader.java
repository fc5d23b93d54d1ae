/*
 * Loads ShouyouGameInfoBean data for one game id through GameApi.getGameInfo. Three public loaders
 * differ only in which getGameInfo overload builds the call. Each passes its call to the inherited
 * execute with the callback and cache flag. The DefaultCallback from createCallback decodes the
 * reply as one bean.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouGameInfoBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GameInfoLoader extends CachedRequest<ShouyouGameInfoBean> {

    /**
     * Both fields are filled in initialize; cache is given to each DefaultCallback.
     */
    private GameApi api;
    private BaseApi cache;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    /**
     * Sends the id with a caller-supplied string parameter.
     */
    public void loadGameInfoWithParam(DataCallback<ShouyouGameInfoBean> callback, long id, String param, boolean useCache) {
        Call<ResponseBody> call = api.getGameInfo(id, param);
        execute(call, callback, useCache);
    }

    /**
     * Sends only the id.
     */
    public void loadGameInfo(DataCallback<ShouyouGameInfoBean> callback, long id, boolean useCache) {
        Call<ResponseBody> call = api.getGameInfo(id);
        execute(call, callback, useCache);
    }
    /**
     * Sends the id with a fixed integer argument of 1.
     */
    public void loadGameInfoPage(DataCallback<ShouyouGameInfoBean> callback, long id, boolean useCache) {
        Call<ResponseBody> call = api.getGameInfo(id, 1);
        execute(call, callback, useCache);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouGameInfoBean> callback) {
        return new DefaultCallback<ShouyouGameInfoBean>(call, callback, cache) {
            @Override
            protected List<ShouyouGameInfoBean> parseList(String response) {
                // The body is one JSON object, not an array; it is decoded as a single bean and
                // passed to ListUtils.newList so DefaultCallback receives the List it expects.
                return ListUtils.newList(GsonUtils.fromJson(response, ShouyouGameInfoBean.class));
            }
        };
    }


}
