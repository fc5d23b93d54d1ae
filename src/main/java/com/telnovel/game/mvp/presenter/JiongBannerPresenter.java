/*
 * Loads the banner section list from PhotoApi and parses the reply as a JSON array of
 * JiongBannerBean. loadBanners dereferences api, so initialize must have run first. createCallback
 * supplies the DefaultCallback whose parseList turns the array straight into a list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PhotoApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongBannerBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class JiongBannerPresenter extends CachedRequest<JiongBannerBean> {
    private PhotoApi api;
    private BaseApi helper;


    @Override
    protected void initialize() {
        api = ApiClient.createService(PhotoApi.class);
        helper = ApiClient.getConfig(PhotoApi.class);
    }

    public void loadBanners(DataCallback<JiongBannerBean> callback,boolean useNet) {
        // The -1 and "ANDROID" arguments are fixed for every call. Only useNet varies, and it is
        // passed to execute unchanged.
        execute(api.getSectionList(-1,"ANDROID"), callback,useNet);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<JiongBannerBean> callback) {
        return new DefaultCallback<JiongBannerBean>(call, callback, helper) {
            @Override
            protected List<JiongBannerBean> parseList(String json) {
                // The body must be a top-level JSON array. ListUtils.newList turns the Gson array
                // into the list returned from parseList.
                return ListUtils.newList(GsonUtils.fromJson(json, JiongBannerBean[].class));
            }
        };
    }
}
