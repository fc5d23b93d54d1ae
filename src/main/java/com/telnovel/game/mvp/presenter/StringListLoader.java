/*
 * Sends a search key to GameApi.searchStrings and hands back the raw reply text. loadStrings
 * passes the call to the inherited execute with caching off. The DefaultCallback from
 * createCallback wraps the body in a list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class StringListLoader extends CachedRequest<String> {

    /**
     * Set in initialize; cache is given to each DefaultCallback.
     */
    private GameApi api;
    private BaseApi cache;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadStrings(String key,DataCallback<String> callback) {
        // The other two arguments are always 2 and 1.
        Call<ResponseBody> call = api.searchStrings(key,2,1);
        // Caching is always off for this request.
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<String> callback) {
        return new DefaultCallback<String>(call, callback, cache) {
            @Override
            protected List<String> parseList(String response) {
                // Returns a one-element list holding the whole body, unparsed. A null response is
                // added as a null element.
                List<String> t = new ArrayList<>();
                t.add(response);
                return t;
            }
        };
    }


}
