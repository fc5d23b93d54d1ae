/*
 * Loads ShouyouRankAwait entries from GameApi.getRankAwait. A paged loader and a fixed first-page
 * loader both pass their call to the inherited execute. The DefaultCallback from createCallback
 * decodes the body as a bean array.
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

public class RankAwaitLoader extends CachedRequest<ShouyouListBean.ShouyouRankAwait> {

    /**
     * Both are assigned in initialize; cache is the third argument of each DefaultCallback.
     */
    private GameApi api;
    private BaseApi cache;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadRankAwaitPage(DataCallback<ShouyouListBean.ShouyouRankAwait> callback, boolean useCache, int page) {
        // Page size is fixed at 20; page 3 asks for the third block of 20.
        Call<ResponseBody> call = api.getRankAwait(page,20);
        execute(call, callback, useCache);
    }
    public void loadRankAwait(DataCallback<ShouyouListBean.ShouyouRankAwait> callback, boolean useCache) {
        // Always requests page 1 with 5 items.
        Call<ResponseBody> call = api.getRankAwait(1,5);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouRankAwait> callback) {
        return new DefaultCallback<ShouyouListBean.ShouyouRankAwait>(call, callback, cache) {
            @Override
            protected List<ShouyouListBean.ShouyouRankAwait> parseList(String response) {
                // A null or empty body gives null and skips Gson. Any other body is decoded as a
                // top-level array of ShouyouRankAwait and wrapped by ListUtils.newList.
                return TextUtils.isEmpty(response) ? null : ListUtils.newList(GsonUtils.fromJson(response, ShouyouListBean.ShouyouRankAwait[].class));
            }
        };
    }


}
