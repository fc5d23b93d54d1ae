/*
 * Posts a BodyParam to PushApi's deleteVandC endpoint and parses the reply as one
 * LocalXinGeTagBean wrapped in a single-element list. loadLocalXinGeTags uses the api field set in
 * initialize. createCallback gives DefaultCallback the parser for this single-object body.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PushApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.LocalXinGeTagBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class LocalXinGeTagPresenter extends CachedRequest<LocalXinGeTagBean> {
    private PushApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(PushApi.class);
        helper = ApiClient.getConfig(PushApi.class);
    }

    public void loadLocalXinGeTags(DataCallback<LocalXinGeTagBean> callback, BodyParam bodyParam) {
        // The bodyParam is passed through unchanged. The third argument to execute is always false
        // here.
        execute(api.deleteVandC(bodyParam), callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<LocalXinGeTagBean>(call, callback, helper) {
            @Override
            protected List<LocalXinGeTagBean> parseList(String json) {
                List<LocalXinGeTagBean> beanList = new ArrayList<>();
                // The body is read as one JSON object, not an array. The returned list therefore
                // always has size one, and its element is whatever GsonUtils returns for that
                // body.
                LocalXinGeTagBean bean = GsonUtils.fromJson(json, LocalXinGeTagBean.class);
                beanList.add(bean);
                return beanList;
            }
        };
    }
}
