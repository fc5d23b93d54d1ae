/*
 * Calls the game service with a caller-built BodyParam and decodes the reply into SummonBean
 * lists. loadSummons passes the form on unchanged and runs the call with the caller's cache flag.
 * parseList writes the response's total into the static SummonFragment.totalCount, shared by every
 * instance, then decodes the data field, or the whole body when data is missing or empty, as a
 * SummonBean array.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.ui.fragment.SummonFragment;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SummonListRequest extends CachedRequest<NewGameBean.SummonBean> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadSummons(DataCallback<NewGameBean.SummonBean> dataCallback, boolean isCache, BodyParam bodyParam) {
        // The form is sent as given; this class adds no fields to it.
        Call<ResponseBody> summonCall = api.callGameService(bodyParam);
        execute(summonCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.SummonBean> dataCallback) {
        return new DefaultCallback<NewGameBean.SummonBean>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.SummonBean> parseList(String content) {
                String dataStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // total is read before data, so a failing getInt skips data and the whole body
                    // is decoded instead. The static field keeps the value from the last response
                    // that had a total, since it is not reset when total is absent.
                    if (jsonObject.has("total")) {
                        SummonFragment.totalCount = jsonObject.getInt("total");
                    }
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                } catch (JSONException ignored) {
                }

                // recheck json by gson
                String dataStrSafe = TextUtils.isEmpty(dataStr) ? content : dataStr;
                // Falling back to content covers a body that is itself a bare array, since such a
                // body fails as a JSONObject and leaves dataStr empty; no empty-list check
                // follows.
                return ListUtils.newList(GsonUtils.fromJson(dataStrSafe, NewGameBean.SummonBean[].class));
            }

        };
    }

}
