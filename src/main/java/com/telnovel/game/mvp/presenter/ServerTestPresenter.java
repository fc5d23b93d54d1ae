/*
 * Fetches server-test data from the game API through a call with no arguments, with caching left
 * to the caller. The reply is a single JSON object, so the parser builds one bean and returns it
 * as a one-element list to fit the list-based callback.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ServerTestPresenter extends CachedRequest<ShouyouListBean.SyouyouServerTest>{
    GameApi service;
    BaseApi responseHandler;

    @Override
    protected void initialize() {
        // loadServerTest and createCallback read both fields, so initialize must run first.
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }
    public void loadServerTest(DataCallback<ShouyouListBean.SyouyouServerTest> callback,boolean useCache){
        execute(service.getServerTest(),callback,useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.SyouyouServerTest> callback) {
        return new DefaultCallback<ShouyouListBean.SyouyouServerTest>(call,callback,responseHandler){
            @Override
            protected List<ShouyouListBean.SyouyouServerTest> parseList(String jsonData) {
                List<ShouyouListBean.SyouyouServerTest> listBean = new ArrayList<>();
                ShouyouListBean.SyouyouServerTest serverTest = GsonUtils.fromJson(jsonData, ShouyouListBean.SyouyouServerTest.class);
                // The bean is added even if Gson returns null, so the list always has one element.
                listBean.add(serverTest);
                return listBean;
            }
        };
    }
}
