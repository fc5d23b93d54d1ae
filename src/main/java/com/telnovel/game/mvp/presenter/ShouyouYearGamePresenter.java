/*
 * Loads pages of ShouyouYearGame entries from GameApi and parses each response into a list.
 * loadYearGames builds the call and hands it to the inherited execute with the caller's refresh
 * flag. createCallback's parser accepts either an object that wraps the array under "datalist" or
 * a bare array body.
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
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ShouyouYearGamePresenter extends CachedRequest<ShouyouListBean.ShouyouYearGame> {

    private GameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        callHelper = ApiClient.getConfig(GameApi.class);
    }

    public void loadYearGames(DataCallback<ShouyouListBean.ShouyouYearGame> callback, boolean isRefresh, int currentPage) {

        // 20 items per page; the 26 is passed through as given.
        Call<ResponseBody> call = api.getShouyouYearGames(currentPage,
                20,
                26);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouYearGame> callback) {

        return new DefaultCallback<ShouyouListBean.ShouyouYearGame>(call, callback, callHelper) {
            @Override
            protected List<ShouyouListBean.ShouyouYearGame> parseList(String json) {

                String listStr = "";

                // A bare array body makes this constructor throw. The exception is swallowed and
                // listStr stays empty, so the fallback below parses the whole body instead.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("datalist")) {
                        listStr = jsonObject.getString("datalist");
                    }
                } catch (JSONException e) {

                }
                // Fall back to the whole body when the list is not wrapped
                if (TextUtils.isEmpty(listStr)) {
                    listStr = json;
                }

                // There is no size check here, so whatever ListUtils.newList yields is returned
                // directly, including an empty page.
                List<ShouyouListBean.ShouyouYearGame> shouyouListBeanList = ListUtils.newList(GsonUtils.fromJson(listStr, ShouyouListBean.ShouyouYearGame[].class));
                return shouyouListBeanList;
            }
        };
    }
}
