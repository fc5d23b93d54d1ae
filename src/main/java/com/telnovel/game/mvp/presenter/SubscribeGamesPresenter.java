/*
 * Sends subscribe and unsubscribe requests for a list of games and reports the outcome as a
 * Boolean through BooleanCallback. Each method copies the beans into maps of strings and wraps
 * them with the passport in a BodyParam. It then passes the call to the inherited execute with
 * isRefresh false. A null or empty list returns at once, with no request and no callback.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.BooleanCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SubscribeGamesPresenter extends CachedRequest<Boolean> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void subscribeGames(DataCallback<Boolean> callback, List<SubscribeBean> gameCodes, String passport) {

        // The callback is not invoked on this early return, so a caller waiting for a result
        // receives nothing.
        if (gameCodes == null || gameCodes.size() == 0) {
            return;
        }

        List<Map<String, String>> mapList = new ArrayList<>();

        for (SubscribeBean subscribeGame :
                gameCodes) {

            Map<String, String> mapItem = new HashMap<>();
            // Appending "" turns each field into text; a null name becomes the string "null".
            mapItem.put("code", subscribeGame.getCode() + "");
            mapItem.put("type", subscribeGame.getType() + "");
            mapItem.put("name", subscribeGame.getName() + "");
            mapList.add(mapItem);
        }

        // The server receives the passport together with one map per game under "gameCodes".
        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("passport", passport);
        bodyParam.addParam("gameCodes", mapList);

        Call<ResponseBody> call = api.addSubscribe(bodyParam);
        execute(call, callback, false);
    }


    public void unsubscribeGames(DataCallback<Boolean> callback, List<SubscribeBean> gameCodes, String passport) {

        if (gameCodes == null || gameCodes.size() == 0) {
            return;
        }

        List<Map<String, String>> mapList = new ArrayList<>();

        for (SubscribeBean subscribeGame :
                gameCodes) {
            // Unsubscribing sends only code and type, without the name that subscribing includes.
            Map<String, String> mapItem = new HashMap<>();
            mapItem.put("code", subscribeGame.getCode() + "");
            mapItem.put("type", subscribeGame.getType() + "");
            mapList.add(mapItem);
        }

        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("passport", passport);
        bodyParam.addParam("gameCodes", mapList);

        Call<ResponseBody> call = api.delSubscribe(bodyParam);
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<Boolean> callback) {
        // Both the add and the delete request use this BooleanCallback, which matches the
        // DataCallback<Boolean> the two methods accept.
        return new BooleanCallback(call, callback, callHelper);
    }
}
