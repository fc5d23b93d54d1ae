/*
 * Loads the details of one game by its numeric code and decodes them into a NewGameDetail.
 * loadGameDetail builds the getGameInfo call and passes it to the inherited execute with the
 * caller's cache flag. createCallback supplies the DefaultCallback whose parseList turns the body
 * into the list the callback expects.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class GameDetailRequest extends CachedRequest<NewGameBean.NewGameDetail> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadGameDetail(DataCallback<NewGameBean.NewGameDetail> dataCallback, int gameCode, boolean isCache) {
        Call<ResponseBody> demoDetailCall = api.getGameInfo(gameCode);
        // isCache is forwarded unchanged; its effect is decided by CachedRequest.execute.
        execute(demoDetailCall, dataCallback, isCache);
    }

    /**
     * Raw Call and DataCallback types are used here, so the compiler does not check that the
     * callback's element type matches NewGameDetail.
     */
    @Override
    protected BaseCallback createCallback(Call call, DataCallback dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameDetail>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameDetail> parseList(String content) {
                // The whole body is read as one object, not an array, and wrapped by
                // ListUtils.newList to fit the list-returning signature.
                return ListUtils.newList(GsonUtils.fromJson(content, NewGameBean.NewGameDetail.class));
            }

        };
    }

}
