/*
 * Loads ranking entries for one game key from NewGameApi and parses the reply as a JSON array of
 * NewGameRankBean. loadRank needs the api field set in initialize. createCallback gives execute's
 * response the DefaultCallback that does the parsing.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameRankBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewGameRankPresenter extends CachedRequest<NewGameRankBean> {
    private NewGameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        helper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadRank(DataCallback<NewGameRankBean> callback, long gameKey,boolean useNet) {
        // The gameKey is sent unchanged, and useNet becomes execute's third argument.
        execute(api.getTopByGameCodes(gameKey), callback,useNet);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameRankBean> callback) {
        return new DefaultCallback<NewGameRankBean>(call, callback, helper) {
            @Override
            protected List<NewGameRankBean> parseList(String json) {
                // One game key can still yield several rank beans, because the body is parsed as
                // an array.
                return ListUtils.newList(GsonUtils.fromJson(json, NewGameRankBean[].class));
            }
        };
    }
}
