/*
 * Fetches system property entries from MainApi by posting an empty BodyParam and parses the whole
 * response body as a JSON array of SysPropertyBean. loadSysProperties always runs with isRefresh
 * false.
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
import com.telnovel.game.mvp.model.SysPropertyBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SysPropertyPresenter extends CachedRequest {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadSysProperties(DataCallback<SysPropertyBean> callback) {

        // The posted body has no parameters added to it.
        BodyParam param = new BodyParam();

        Call<ResponseBody> call = api.getSysProperty(param);
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<SysPropertyBean>(call, callback, callHelper) {
            @Override
            protected List<SysPropertyBean> parseList(String json) {
                // The body is read directly as an array; no wrapping key is unpacked.
                SysPropertyBean[] dataList = GsonUtils.fromJson(json, SysPropertyBean[].class);
                return ListUtils.newList(dataList);
            }
        };
    }
}
