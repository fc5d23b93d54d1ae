/*
 * Loads NineNineRankBean data for one id through GameApi.getNineNineRank. loadNineNineRank passes
 * the call to the inherited execute with the callback and cache flag. The DefaultCallback from
 * createCallback decodes the reply.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NineNineRankBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NineNineRankLoader extends CachedRequest<NineNineRankBean> {

    /**
     * Set in initialize; cache is the third argument to each DefaultCallback.
     */
    private GameApi api;
    private BaseApi cache;


    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadNineNineRank(DataCallback<NineNineRankBean> callback, long id, boolean useCache) {
        // The id is passed through unchanged.
        Call<ResponseBody> call = api.getNineNineRank(id);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NineNineRankBean> callback) {
        return new DefaultCallback<NineNineRankBean>(call, callback, cache) {
            @Override
            protected List<NineNineRankBean> parseList(String response) {
                // Decoded as a single bean, not an array, then wrapped by ListUtils.newList into
                // the List DefaultCallback expects.
                return ListUtils.newList(GsonUtils.fromJson(response, NineNineRankBean.class));
            }
        };
    }


}
