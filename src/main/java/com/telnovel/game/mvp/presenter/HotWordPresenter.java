/*
 * Looks up hot words for a keyword through the main API, with caching left to the caller. The
 * reply is a JSON object whose "content" array holds the words; the callback's parser extracts
 * that array and converts it with Gson. initialize must run before loadHotWords and
 * createCallback, which read service and responseHandler.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.HotWord;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 获取热词信息
 */
public class HotWordPresenter extends CachedRequest<HotWord> {

    private MainApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(MainApi.class);
        responseHandler = ApiClient.getConfig(MainApi.class);
    }

    public void loadHotWords(DataCallback<HotWord> callback,String keyword, boolean useCache){
        execute(service.getHotWord(keyword),callback,useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<HotWord> callback) {
        return new DefaultCallback<HotWord>(call,callback,responseHandler){
            @Override
            protected List<HotWord> parseList(String jsonData) {
                JSONArray content = null;
                try {
                    // getJSONArray throws rather than returning null when "content" is missing or
                    // not an array, and so does a malformed reply; both cases leave content null.
                    content = new JSONObject(jsonData).getJSONArray("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null content gives an empty list.
                if (content == null) {
                    return new ArrayList<HotWord>();
                }
                // The array is turned back into text so Gson can read it as a HotWord array.
                return ListUtils.newList(GsonUtils.fromJson(content.toString(), HotWord[].class));
            }
        };
    }
}
