/*
 * Sends praise-related requests and hands each reply to an OpinionCallback built with the shared
 * cache handler. initialize fills the service and the cache handler, which both request methods
 * and createCallback depend on. Each request method passes its caller's cache flag straight
 * through to execute.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PraiseApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.OpinionCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import retrofit2.Call;

public class ActionPresenter extends CachedRequest {

    private PraiseApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(PraiseApi.class);
        cacheHandler = ApiClient.getConfig(PraiseApi.class);

    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        // The Call argument is not passed on here. The callback gets only the caller's
        // DataCallback and the cache handler.
        return new OpinionCallback(callback, cacheHandler);
    }


    public void checkStatus(DataCallback<Boolean> callback, String praiseId, boolean isLoadCache) {
        execute(apiService.praiseOpinion(praiseId), callback, isLoadCache);
    }


    public void checkActionDetailed(DataCallback<Boolean> callback, String praiseId, String third, String opinionId, String type, String source, boolean isLoadingCache) {
        execute(apiService.saveNews(praiseId, third, opinionId, type, source), callback, isLoadingCache);

    }


}
