/*
 * Fetches payment information through GameApi without using the cache and delivers it as a single
 * PayBean. The DefaultCallback from createCallback logs the raw reply and maps the whole body onto
 * one PayBean, wrapped in a one-element list for the DataCallback.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.PayBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PayPresenter extends CachedRequest<PayBean> {

    private GameApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(GameApi.class);
        cacheHandler = ApiClient.getConfig(GameApi.class);
    }


    public void loadPayInfo(DataCallback<PayBean> callback) {
        // Passes false as the cache flag, unlike presenters that let the caller choose.
        execute(apiService.getPayInfo(), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<PayBean>(call, callback, cacheHandler) {
            @Override
            protected List<PayBean> parseList(String json) {
                LogUtils.error(json);
                List<PayBean> list = new ArrayList<>();
                // The top level of the reply must match PayBean, since no nested field is
                // extracted first.
                PayBean payBean = GsonUtils.fromJson(json, PayBean.class);
                list.add(payBean);
                return list;
            }
        };
    }
}
