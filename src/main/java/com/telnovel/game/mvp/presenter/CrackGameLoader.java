/*
 * Fetches the ShouYouCrackGameBean list for one id from GameApi.getCrackGames and turns the reply
 * into beans. initialize creates the service and its BaseApi config. loadCrackGames builds the
 * call and passes it to the inherited execute with the caller's callback and cache flag. The
 * DefaultCallback made in createCallback decodes the body in parseList.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouYouCrackGameBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CrackGameLoader extends CachedRequest<ShouYouCrackGameBean> {

    /**
     * Both fields are set only in initialize; cache is passed to each DefaultCallback as its third
     * argument.
     */
    private GameApi api;
    private BaseApi cache;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadCrackGames(DataCallback<ShouYouCrackGameBean> callback, long id, boolean useCache) {
        // Only the id changes between calls; the other two arguments are always 1.
        Call<ResponseBody> call = api.getCrackGames(id, 1, 1);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouYouCrackGameBean> callback) {
        return new DefaultCallback<ShouYouCrackGameBean>(call, callback, cache) {
            @Override
            protected List<ShouYouCrackGameBean> parseList(String response) {
                LogUtils.print(response);
                JSONArray jsonArray = null;
                // A body that is not a JSON object only prints a stack trace; jsonArray stays null
                // and the method returns null below.
                try {
                    JSONObject jobj = new JSONObject(response);
                    // optJSONArray also gives null when "download_list" is missing or is not an
                    // array, so those replies take the same null path.
                    jsonArray = jobj.optJSONArray("download_list");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonArray == null){
                    return null;
                }else{
                    // The array is serialised back to text so Gson can map it to a bean array,
                    // which ListUtils.newList turns into the returned List.
                    ShouYouCrackGameBean[] list = GsonUtils.fromJson(jsonArray.toString(), ShouYouCrackGameBean[].class);
                    return ListUtils.newList(list);
                }
            }
        };
    }


}
