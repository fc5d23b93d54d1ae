/*
 * Fetches new-game entries for a set of numeric game keys from GameApi in one request and parses
 * the reply as a JSON array of NewGameListBean. loadGameList needs the api field set in
 * initialize. createCallback supplies the DefaultCallback parser.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameListBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewGameListPresenter extends CachedRequest<NewGameListBean> {
    private GameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        helper = ApiClient.getConfig(GameApi.class);
    }

    public void loadGameList(DataCallback<NewGameListBean> callback, long[] gameKey) {
        StringBuilder sb = new StringBuilder();
        for (long k : gameKey) {
            // Each key is followed by a comma, and the last comma is cut off below; for example,
            // {5, 9} gives "5,9". An empty array gives "".
            sb.append(k + ",");
        }
        String keyStr = sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 1);
        // The third argument to execute is always false here.
        execute(api.getNewGames(keyStr), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameListBean> callback) {
        return new DefaultCallback<NewGameListBean>(call, callback, helper) {
            @Override
            protected List<NewGameListBean> parseList(String json) {
                // The body must be a top-level JSON array; each element becomes one
                // NewGameListBean.
                return ListUtils.newList(GsonUtils.fromJson(json, NewGameListBean[].class));
            }
        };
    }
}
