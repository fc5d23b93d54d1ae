/*
 * Loads a list of SubscribeGameSet entries from MainApi for a code and parses the whole body as a
 * JSON array. loadSubscribeGameSet hands the call to the inherited execute with the caller's
 * refresh flag, and createCallback supplies the parser.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SubscribeGameSet;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SubscribeGameSetPresenter extends CachedRequest {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadSubscribeGameSet(int code, DataCallback<SubscribeGameSet> callback, boolean isRefresh) {

        // code is the only request argument.
        Call<ResponseBody> call = api.getConsoleSubscribeList(code);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {

        return new DefaultCallback<SubscribeGameSet>(call, callback, callHelper) {
            @Override
            protected List<SubscribeGameSet> parseList(String json) {
                // The response must be a bare JSON array, because no wrapping key is read.
                SubscribeGameSet[] list = GsonUtils.fromJson(json, SubscribeGameSet[].class);
                return ListUtils.newList(list);
            }
        };
    }
}
