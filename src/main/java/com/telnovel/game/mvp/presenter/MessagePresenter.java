/*
 * Fetches a message for a numeric id and reduces the reply to its "msg" text. loadMessage never
 * asks for cached data. The ErrnoCallback built in createCallback turns the raw JSON into at most
 * one string for the DataCallback.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.ErrnoCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MessagePresenter extends CachedRequest<String> {

    private NewGameApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(NewGameApi.class);
        cacheHandler = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadMessage(DataCallback<String> callback, int id) {
        // The cache flag is fixed at false rather than chosen by the caller.
        execute(apiService.voteTop(id), callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<String> callback) {
        return new ErrnoCallback<String>(call, callback, cacheHandler) {
            @Override
            protected List<String> parseList(String json) {
                List<String> list = null;
                JSONObject jsonObject = null;
                String result = "";
                try {
                    jsonObject = new JSONObject(json);
                    // A missing "msg" key leaves result empty, and malformed JSON is swallowed
                    // below with the same effect.
                    result = jsonObject.has("msg") ? jsonObject.getString("msg") : result;
                } catch (JSONException e) {
                }
                // Empty text yields null rather than an empty list. Otherwise the list holds one
                // element, so {"msg":"ok"} gives ["ok"].
                if (TextUtils.isEmpty(result)) list = null;
                else {
                    list = new ArrayList<>();
                    list.add(result);
                }
                return list;
            }
        };
    }
}
