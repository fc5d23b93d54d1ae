/*
 * Requests payment data from GameApi and returns it as a single WeChatPayBean. loadWeChatPay takes
 * no request parameters and always passes false as the reimportant flag to execute. The
 * DefaultCallback from createCallback logs the response body at error level and then parses it as
 * one object.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.WeChatPayBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WeChatPayPresenter extends CachedRequest<WeChatPayBean> {
    private GameApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        requestHelper = ApiClient.getConfig(GameApi.class);
    }

    public void loadWeChatPay(DataCallback<WeChatPayBean> callback) {
        // The call carries no arguments, so every request is the same.
        execute(api.getWeChatPay(), callback, false);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                           DataCallback<WeChatPayBean> callback) {
        return new DefaultCallback<WeChatPayBean>(call, callback, requestHelper) {
            @Override
            protected List<WeChatPayBean> parseList(String response) {
                LogUtils.error(response);
                // The body is one JSON object, not an array, so it is parsed into a single bean
                // and passed to newList to form the list that parseList must return.
                return newList(GsonUtils.fromJson(response, WeChatPayBean.class));
            }
        };
    }
}
