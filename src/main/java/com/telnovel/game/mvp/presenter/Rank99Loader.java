/*
 * Loads ShouyouRank99 entries from GameApi.getRank99. Two loaders choose the page and page size.
 * Both pass the call to the inherited execute with the callback and cache flag. The
 * DefaultCallback from createCallback decodes the body as a bean array.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class Rank99Loader extends CachedRequest<ShouyouListBean.ShouyouRank99> {

    /**
     * Set in initialize; cache goes to every DefaultCallback built below.
     */
    private GameApi api;
    private BaseApi cache;


    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadRank99Page(DataCallback<ShouyouListBean.ShouyouRank99> callback, boolean useCache, int page) {
        // Page size is fixed at 20; the caller picks the page.
        Call<ResponseBody> call = api.getRank99(page,20);
        execute(call, callback, useCache);
    }
    public void loadRank99(DataCallback<ShouyouListBean.ShouyouRank99> callback, boolean useCache) {
        // Always page 1 with 5 items, independent of the paged loader.
        Call<ResponseBody> call = api.getRank99(1,5);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouRank99> callback) {
        return new DefaultCallback<ShouyouListBean.ShouyouRank99>(call, callback, cache) {
            @Override
            protected List<ShouyouListBean.ShouyouRank99> parseList(String response) {
                // TextUtils.isEmpty is true for null and "", so an empty body returns null without
                // calling Gson. Otherwise the body must be a top-level JSON array.
                return TextUtils.isEmpty(response) ? null : ListUtils.newList(GsonUtils.fromJson(response, ShouyouListBean.ShouyouRank99[].class));
            }
        };
    }


}
