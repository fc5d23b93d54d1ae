/*
 * Fetches the top list from NewGameApi and hands the body to the caller without decoding it.
 * initialize creates the service and the helper, loadRecommendations runs getTopList with caching
 * off, and createCallback supplies a DefaultCallback whose parseList wraps the raw text.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RecommendListRequest extends CachedRequest<String> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadRecommendations(DataCallback<String> dataCallback) {
        Call<ResponseBody> recommentCall = api.getTopList();
        // Caching is never requested: the flag is fixed to false.
        execute(recommentCall, dataCallback, false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<String> dataCallback) {
        return new DefaultCallback<String>(call, dataCallback, callHelper) {

            @Override
            protected List<String> parseList(String content) {
                // The whole body string becomes the only element, so the list always has size one
                // and no JSON is decoded here.
                List<String> list = new ArrayList<>();
                list.add(content);
                return list;
            }

        };
    }

}
