/*
 * Runs a keyword search through MainApi.searchGame and keeps only matching entries. search builds
 * the call and passes it to the inherited execute. The DefaultCallback from createCallback reads
 * the "game" array from the reply. It decodes each element whose type field is 1, and returns null
 * instead of an empty list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SearchMobileGameBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SearchGameLoader extends CachedRequest<SearchMobileGameBean> {

    /**
     * Set in initialize; cache is handed to every DefaultCallback.
     */
    private MainApi api;
    private BaseApi cache;
    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        cache = ApiClient.getConfig(MainApi.class);
    }

    public void search(DataCallback<SearchMobileGameBean> callback, String key, int page, boolean useCache) {
        // Page size is fixed at 20; the last argument is always 1.
        Call<ResponseBody> call = api.searchGame(key, page, 20, 1);
        execute(call, callback, useCache);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<SearchMobileGameBean> callback) {
        return new DefaultCallback<SearchMobileGameBean>(call, callback, cache) {
            @Override
            protected List<SearchMobileGameBean> parseList(String response) {
                List<SearchMobileGameBean> tempBeans = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    // optJSONArray returns null when "game" is missing or not an array. The
                    // NullPointerException from array.length() is then caught below, so the method
                    // returns null.
                    JSONArray array = object.optJSONArray("game");
                    JSONObject tempObj;
                    for (int i = 0; i < array.length(); i++) {
                        tempObj = array.getJSONObject(i);
                        // optInt gives 0 for a missing or non-numeric type, so such elements are
                        // skipped. Each kept element is re-serialised and decoded alone with Gson.
                        if (tempObj.optInt("type") == 1) {
                            SearchMobileGameBean bean = GsonUtils.fromJson(tempObj.toString(), SearchMobileGameBean.class);
                            tempBeans.add(bean);
                        }
                    }
                    // No matching element yields null, so the callback never sees an empty list
                    // from this parser.
                    return tempBeans == null || tempBeans.size() < 1? null : tempBeans;
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }
}
