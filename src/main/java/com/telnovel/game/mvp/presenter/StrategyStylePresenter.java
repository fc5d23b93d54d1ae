/*
 * Loads the strategy style entries from MainApi for a given current value and parses the entire
 * response body as a JSON array of StrategyStyleBean. loadStyles passes the call to the inherited
 * execute, and createCallback provides the parser used on the result.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.StrategyStyleBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class StrategyStylePresenter extends CachedRequest<StrategyStyleBean> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadStyles(int current, DataCallback<StrategyStyleBean> callback, boolean isRefresh) {

        // One request keyed only by current; there are no paging arguments.
        Call<ResponseBody> call = api.getStrategyCustom(current);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<StrategyStyleBean> callback) {

        return new DefaultCallback<StrategyStyleBean>(call, callback, callHelper) {
            @Override
            protected List<StrategyStyleBean> parseList(String json) {
                // The body is read directly as an array, with no wrapping key to unpack.
                StrategyStyleBean[] list = GsonUtils.fromJson(json, StrategyStyleBean[].class);
                return ListUtils.newList(list);
            }
        };
    }
}
