/*
 * Requests pages of the new-game list or of keyword search results and decodes them into
 * GameListBean lists. The three load methods differ only in endpoint and size: loadGameList asks
 * for 20 per page, loadDefaultGameList for a fixed first page of 5, and loadSearchGames for 20 per
 * page filtered by key. All share createCallback, whose parseList pulls the data field out of the
 * response object, decodes it as an array and turns an empty result into null.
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GameListRequest extends CachedRequest<NewGameBean.GameListBean> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadGameList(DataCallback<NewGameBean.GameListBean> dataCallback, boolean isCache, int pageCount) {
        Call<ResponseBody> responseBodyCall = api.getNewGameList(pageCount, 20);
        execute(responseBodyCall, dataCallback, isCache);
    }

    public void loadDefaultGameList(DataCallback<NewGameBean.GameListBean> dataCallback, boolean isCache) {
        // Always page 1 with 5 items, whatever page the caller is on.
        Call<ResponseBody> responseBodyCall = api.getNewGameList(1, 5);
        execute(responseBodyCall, dataCallback, isCache);
    }

    public void loadSearchGames(DataCallback<NewGameBean.GameListBean> dataCallback, int pageCount, String key, boolean isCache) {
        // key is passed as given; it is not checked for null or empty here.
        Call<ResponseBody> responseBodyCall = api.getGameList(pageCount, 20, key);
        execute(responseBodyCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.GameListBean> dataCallback) {
        return new DefaultCallback<NewGameBean.GameListBean>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.GameListBean> parseList(String content) {
                // Starts empty, so a body without a data field, or one that is not a JSON object,
                // leaves dataStr empty.
                String dataStr = "";
                // The JSONException is swallowed, so malformed input is not reported and decoding
                // goes ahead with whatever dataStr holds.
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                } catch (JSONException e) {
                }
                // recheck json by gson
                List<NewGameBean.GameListBean> gameList = null;

                NewGameBean.GameListBean[] games = GsonUtils.fromJson(dataStr, NewGameBean.GameListBean[].class);
                List<NewGameBean.GameListBean> list = ListUtils.newList(games);
                // An empty decoded list becomes null, while a null or non-empty one is returned
                // unchanged.
                if (list == null || list.size() >= 1)
                    gameList = list;

                return gameList;
            }

        };
    }

}
