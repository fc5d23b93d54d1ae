/*
 * Fetches the sidebar strategy list from MainApi in a single request and parses the whole response
 * body as a JSON array of SidebarStrategyBean. loadSidebar hands the call to the inherited execute
 * with the caller's refresh flag, and createCallback supplies the parser applied to the response.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.SidebarStrategyBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SidebarStrategyPresenter extends CachedRequest<SidebarStrategyBean> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadSidebar(DataCallback<SidebarStrategyBean> callback, boolean isRefresh) {

        // Takes no paging arguments, so the whole list arrives in one call.
        Call<ResponseBody> call = api.getSidebarList();
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<SidebarStrategyBean> callback) {

        return new DefaultCallback<SidebarStrategyBean>(call, callback, callHelper) {
            @Override
            protected List<SidebarStrategyBean> parseList(String json) {
                // The body must itself be the array; unlike several sibling presenters, no
                // wrapping key is unpacked first.
                SidebarStrategyBean[] list = GsonUtils.fromJson(json, SidebarStrategyBean[].class);
                return ListUtils.newList(list);
            }
        };
    }
}
