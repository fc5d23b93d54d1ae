/*
 * Fetches pages of ShouyouTestInfo entries from GameApi and turns each JSON response into a list.
 * One method requests entries in ascending order starting from the start of the current day, and
 * the other requests them in descending order up to the current second. Both build a Retrofit Call
 * and pass it, with the caller's DataCallback and refresh flag, to the inherited execute.
 * createCallback then supplies the DefaultCallback whose parseList reads the "dataSet" array and
 * the "cnt" total. initialize fills api and callHelper, which the load methods and the callback
 * read without null checks.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ShouyouTestPresenter extends CachedRequest<ShouyouListBean.ShouyouTestInfo> {

    /**
     * Retrofit service for the game endpoints and its config, both assigned in initialize;
     * callHelper is handed to each DefaultCallback built in createCallback.
     */
    private GameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        callHelper = ApiClient.getConfig(GameApi.class);
    }

    public void loadAscending(DataCallback<ShouyouListBean.ShouyouTestInfo> callback, boolean isRefresh, int currentPage) {
        // Requests 20 items per page in "asc" order, starting at
        // CalendarUtils.getDayStartSeconds(); the trailing 0 is sent unchanged.
        Call<ResponseBody> call = api.getShouyouTestListFrom(currentPage,
                20,
                "asc",
                CalendarUtils.getDayStartSeconds(),
                0);
        execute(call, callback, isRefresh);
    }

    public void loadDescending(DataCallback<ShouyouListBean.ShouyouTestInfo> callback, boolean isRefresh, int currentPage) {
        // Requests 20 items per page in "desc" order, from 1 up to the current epoch second.
        // Dividing milliseconds by 1000 truncates, so 12345 ms becomes 12.
        Call<ResponseBody> call = api.getShouyouTestList(currentPage,
                20,
                "desc",
                1L,
                System.currentTimeMillis() / 1000,
                0);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouTestInfo> callback) {

        return new DefaultCallback<ShouyouListBean.ShouyouTestInfo>(call, callback, callHelper) {
            @Override
            protected List<ShouyouListBean.ShouyouTestInfo> parseList(String json) {
                // listStr "" means no list was found; cnt starts at "0" but is set to "" when the
                // body has no "cnt" key.
                String listStr = "";
                String cnt = "0";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("dataSet")) {
                        listStr = jsonObject.getString("dataSet");
                    }
                    if (jsonObject.has("cnt")) {
                        cnt = jsonObject.getString("cnt");
                    } else {
                        cnt = "";
                    }

                } catch (JSONException e) {
                    // A body that is not a JSON object clears listStr, so the emptiness check
                    // below returns null.
                    listStr = "";
                }
                if (TextUtils.isEmpty(listStr)) {
                    return null;
                }

                // Parses the array text into ShouyouTestInfo items; an empty result is reported as
                // null, the same as a missing "dataSet".
                List<ShouyouListBean.ShouyouTestInfo> shouyouListBeanList = ListUtils.newList(GsonUtils.fromJson(listStr, ShouyouListBean.ShouyouTestInfo[].class));
                if (shouyouListBeanList.size() < 1) {
                    return null;
                }
                // The total count is carried on the first item
                if (shouyouListBeanList != null) {
                    shouyouListBeanList.get(0).setCnt(cnt);
                }

                return shouyouListBeanList;
            }
        };
    }
}
