/*
 * Sends game subscription requests to MainApi and reports the outcome through a Boolean callback.
 * Each of the three methods builds a BodyParam form with the game code and a type value, picks one
 * of three post endpoints and runs the call with the caller's cache flag. Every response goes to
 * the OnlySuccessCallback built in createCallback, which is given the helper but not the call.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.OnlySuccessCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GameSubmitRequest extends CachedRequest<Boolean> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void updateGameType(DataCallback<Boolean> dataCallback, String gameId, String gameName, boolean isCache) {
        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("gameCode", gameId);
        // The value stored under type here is the gameName argument, not a fixed type value as in
        // the two methods below.
        bodyParam.addParam("type", gameName);

        Call<ResponseBody> gameCall = api.postIsQiuSubscribe(bodyParam);
        execute(gameCall, dataCallback, isCache);
    }

    public void submitGame(DataCallback<Boolean> dataCallback, String gameId, String gameName, boolean isCache) {
        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("gameCode", gameId);
        bodyParam.addParam("gameName", gameName);
        // type is added as the integer 0 here, while submitGameTyped adds the string "1"; how each
        // is encoded depends on BodyParam.
        bodyParam.addParam("type", 0);

        Call<ResponseBody> gameCall = api.postQiuSubscribe(bodyParam);
        execute(gameCall, dataCallback, isCache);
    }

    public void submitGameTyped(DataCallback<Boolean> dataCallback, String gameId, String gameName, boolean isCache) {
        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("gameCode", gameId);
        bodyParam.addParam("gameName", gameName);
        // The string "1" together with the postQiuSubscribeAgain endpoint is what sets this method
        // apart from submitGame.
        bodyParam.addParam("type", "1");

        Call<ResponseBody> gameCall = api.postQiuSubscribeAgain(bodyParam);
        execute(gameCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<Boolean> dataCallback) {
        // The call argument is not passed on, and the same callback type serves all three
        // endpoints.
        return new OnlySuccessCallback(dataCallback, callHelper);
    }

}
