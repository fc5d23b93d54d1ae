/*
 * Loads a single fixed page of six home video entries and decodes them into HomeVideo objects.
 * loadHomeVideos runs the getVideoList call through execute with the caller's cache flag.
 * createCallback supplies a DefaultCallback whose parseList extracts the data field from the
 * response object before decoding it as an array.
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
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeVideoRequest extends CachedRequest<NewGameBean.HomeVideo> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadHomeVideos(DataCallback<NewGameBean.HomeVideo> dataCallback, boolean isCache) {
        // Page 1 with 6 items is fixed; this request takes no page argument.
        Call<ResponseBody> videoList = api.getVideoList(1, 6);
        execute(videoList, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.HomeVideo> dataCallback) {
        return new DefaultCallback<NewGameBean.HomeVideo>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.HomeVideo> parseList(String content) {
                String dataStr = "";
                // A missing data field, or a body that is not a JSON object, leaves dataStr empty;
                // the JSONException is swallowed.
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                } catch (JSONException e) {
                }
                // recheck json by gson
                return TextUtils.isEmpty(dataStr) ? null : ListUtils.newList(GsonUtils.fromJson(dataStr, NewGameBean.HomeVideo[].class));
            }

        };
    }

}
