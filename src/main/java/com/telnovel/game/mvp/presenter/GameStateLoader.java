/*
 * Posts one game code to MainApi.postSubscribeCount and reads back one integer per element of the
 * reply. loadGameCodes saves the code in a field before the request starts. parseList reads that
 * field when the reply arrives, using it as the key in each returned object. The field is read at
 * parse time, not at request time.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameStateLoader extends CachedRequest<Integer> {

    private MainApi api;
    private BaseApi cache;

    /**
     * Key used by parseList; set through setCode, including from loadGameCodes.
     */
    private long code;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        cache = ApiClient.getConfig(MainApi.class);
    }

    /**
     * Sets only the lookup key for parsing; it sends no request.
     */
    public void setCode(long code) {
        this.code = code;
    }

    public void loadGameCodes(DataCallback<Integer> callback, long code, boolean useCache) {
        setCode(code);
        // Body shape: a list with one map under "games". For code 42 the map holds code="42" and
        // type="1".
        HashMap<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(code));
        map.put("type", "1");
        List<HashMap<String, String>> list = new ArrayList<>();
        list.add(map);
        BodyParam param = new BodyParam();
        param.addParam("games", list);
        Call<ResponseBody> call = api.postSubscribeCount(param);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<Integer> callback) {
        return new DefaultCallback<Integer>(call, callback, cache) {
            @Override
            protected List<Integer> parseList(String response) {
                // An unparsable body gives an empty list, not null.
                List<Integer> list = new ArrayList<>();
                try {
                    // The reply must be a top-level JSON array of objects.
                    JSONArray array = new JSONArray(response);
                    JSONObject tempObj;
                    for (int i = 0; i < array.length(); i++) {
                        tempObj = array.getJSONObject(i);
                        // optInt gives 0 when the key is missing. With code 42 and reply
                        // [{"42":7},{}], the result is [7, 0].
                        list.add(tempObj.optInt(String.valueOf(GameStateLoader.this.code)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
    }

}
