/*
 * Queries the status of a payment order and reports it as three booleans. checkPayStatus never
 * asks for cached data. The DefaultCallback from createCallback reads three integer flags from the
 * reply, so the DataCallback gets a list in a fixed order that callers index by position.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PayStatusPresenter extends CachedRequest<Boolean> {

    private GameApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(GameApi.class);
        cacheHandler = ApiClient.getConfig(GameApi.class);
    }

    public void checkPayStatus(DataCallback<Boolean> callback, String orderId) {
        execute(apiService.getPayStatus(orderId), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<Boolean>(call, callback, cacheHandler) {
            @Override
            protected List<Boolean> parseList(String json) {
                System.out.println("result is " + json);
                List<Boolean> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Each flag is true only when its field equals 1, and a missing field counts
                    // as 0. The order is alipay, weixin, tradeStatus, so
                    // {"alipay":1,"tradeStatus":1} gives [true, false, true].
                    boolean ali = jsonObject.optInt("alipay", 0) == 1;
                    boolean wechat = jsonObject.optInt("weixin", 0) == 1;
                    boolean result = jsonObject.optInt("tradeStatus", 0) == 1;
                    list.add(ali);
                    list.add(wechat);
                    list.add(result);
                } catch (JSONException e) {
                    // Malformed JSON fails before any add, so the list comes back empty rather
                    // than null.
                    e.printStackTrace();
                }
                return list;
            }
        };
    }

}
