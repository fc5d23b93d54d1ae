/*
 * Reads the subscriptions tied to a passport from MainApi and parses the "subscribe" array from
 * the response. loadSubscribe always runs with isRefresh false. parseList returns null when the
 * body is not a JSON object or when the key is missing or empty.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SubscribeBeanPresenter extends CachedRequest {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadSubscribe(String passport, DataCallback<SubscribeBean> callback) {

        Call<ResponseBody> call = api.getSubscribe(passport);
        // isRefresh is hard-wired to false, so callers cannot request a refresh for this load.
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<SubscribeBean>(call, callback, callHelper) {
            @Override
            protected List<SubscribeBean> parseList(String json) {
                String listStr = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives an empty string for a missing key, so a response without it
                    // reaches the null return below.
                    listStr = jsonObject.optString("subscribe");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(listStr)) {
                    return null;
                }

                // The value under "subscribe" must be a JSON array of SubscribeBean.
                SubscribeBean[] subscribeGameList = GsonUtils.fromJson(listStr, SubscribeBean[].class);
                return ListUtils.newList(subscribeGameList);
            }
        };
    }
}
