/*
 * Loads a list of year game entries from the game API with a fixed request and optional caching.
 * The reply's "datalist" field holds a JSON array, which parseList reads as text and converts with
 * Gson. initialize sets the service and response handler that loadYearGames and createCallback
 * need.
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
import com.telnovel.game.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class YearGamePresenter extends CachedRequest<ShouyouListBean.ShouyouYearGameList>{
    GameApi service;
    BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadYearGames(DataCallback<ShouyouListBean.ShouyouYearGameList> callback, boolean useCache){
        // This is the same service call as the daily special list, but with the arguments 1, 20
        // and 25, so the two lists differ only by these fixed values.
        execute(service.getShouyouList(1, 20, 25),callback,useCache);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouYearGameList> callback) {
        return new DefaultCallback<ShouyouListBean.ShouyouYearGameList>(call,callback,responseHandler){
            @Override
            protected List<ShouyouListBean.ShouyouYearGameList> parseList(String jsonData) {
                List<ShouyouListBean.ShouyouYearGameList> listBean = null;
                try {
                    // An empty list is in place before parsing, so a thrown exception returns it
                    // instead of null.
                    listBean = new ArrayList<>();
                    String result = "";
                    JSONObject object = new JSONObject(jsonData);
                    // optString returns the field as text even when it holds an array, so the
                    // array's JSON can go straight to Gson.
                    result = object.optString("datalist");
                    listBean = ListUtils.newList(GsonUtils.fromJson(result, ShouyouListBean.ShouyouYearGameList[].class));
                }catch (Exception e){
                    e.printStackTrace();
                }
                return listBean;
            }
        };
    }
}
