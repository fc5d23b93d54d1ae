/*
 * Loads a list of daily special entries from the game API, with a fixed request and an optional
 * cache. The reply's "datalist" field holds the JSON array, which parseList takes out as text and
 * lets Gson turn into beans. service and responseHandler are set in initialize and must be in
 * place before loadDailySpecials and createCallback use them.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouDailySpecial;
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

public class DailySpecialPresenter extends CachedRequest<ShouyouDailySpecial>{
    GameApi service;
    BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(GameApi.class);
        responseHandler = ApiClient.getConfig(GameApi.class);
    }

    public void loadDailySpecials(DataCallback<ShouyouDailySpecial> callback, boolean useCache){
        // All three arguments are fixed, so every call asks for the same list.
        execute(service.getShouyouList(1, 1, 12), callback, useCache);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouDailySpecial> callback) {
        return new DefaultCallback<ShouyouDailySpecial>(call,callback,responseHandler){
            @Override
            protected List<ShouyouDailySpecial> parseList(String jsonData) {
                List<ShouyouDailySpecial> listBean = null;
                try {
                    // The empty list is in place before parsing starts, so an exception thrown
                    // below returns this list instead of null.
                    listBean = new ArrayList<>();
                    String result = "";
                    JSONObject object = new JSONObject(jsonData);
                    result = object.optString("datalist");
                    listBean = ListUtils.newList(GsonUtils.fromJson(result, ShouyouDailySpecial[].class));
                }catch (Exception e){
                    e.printStackTrace();
                }
                return listBean;
            }
        };
    }
}
