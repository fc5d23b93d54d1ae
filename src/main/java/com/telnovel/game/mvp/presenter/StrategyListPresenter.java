/*
 * Fetches strategy lists from MainApi in three ways: a paged and filtered GET, a POST of game
 * codes, and a recommended list with 20 entries per page. All three go through the inherited
 * execute. The single parser in createCallback handles every response: it unwraps a "recStrategy"
 * array when one is present and otherwise treats the whole body as the array. The class extends
 * the raw CachedRequest type, so the compiler does not check that the callback element types
 * match.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.StrategyListBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StrategyListPresenter extends CachedRequest {

    /**
     * Retrofit service for the main endpoints and its config, set in initialize and shared by all
     * three load methods and the parser.
     */
    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadStrategyList(
            int type,
            int page,
            int staffopen,
            int popular,
            DataCallback<StrategyListBean> callback,
            boolean isRefresh) {

        // type, page, staffopen and popular are forwarded unchanged; the final argument is fixed
        // at 0L.
        Call<ResponseBody> call = api.getStrategyList(type, page, staffopen, popular,
                0L);
        execute(call, callback, isRefresh);
    }

    public void loadStrategyListByGames(
            int type,
            List<String> gameCodes,
            DataCallback<StrategyListBean> callback,
            boolean isRefresh) {

        // A null list becomes an empty array, so the body always carries a "gameCodes" entry. For
        // example, null gives [] and ["a","b"] gives two codes.
        String[] gameCodesString;
        if (gameCodes == null) {
            gameCodesString = new String[0];
        } else {
            gameCodesString = gameCodes.toArray(new String[0]);
        }

        BodyParam bodyParam = new BodyParam();
        bodyParam.addParam("type", type);
        bodyParam.addParam("gameCodes", gameCodesString);

        // type and the code array travel in the POST body rather than as query arguments.
        Call<ResponseBody> call = api.postStrategyRec(bodyParam);
        execute(call, callback, isRefresh);
    }

    public void loadRecommendedStrategies(
            int type,
            int page,
            DataCallback<StrategyListBean> callback,
            boolean isRefresh) {

        // 20 entries per page; the page number comes last in this call.
        Call<ResponseBody> call = api.getZqStrategy(
                type,
                20,
                page);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {

        return new DefaultCallback<StrategyListBean>(call, callback, callHelper) {
            @Override
            protected List<StrategyListBean> parseList(String json) {

                String listStr = "";

                // Bodies that are not JSON objects throw here; the exception is ignored, which
                // leaves listStr empty for the fallback below.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("recStrategy")) {
                        listStr = jsonObject.getString("recStrategy");
                    }
                } catch (JSONException e) {

                }
                // Fall back to the whole body when the list is not wrapped
                if (TextUtils.isEmpty(listStr)) {
                    listStr = json;
                }

                // The same parse serves all three requests, so each of them must return either a
                // bare array or an object holding "recStrategy".
                List<StrategyListBean> list = ListUtils.newList(GsonUtils.fromJson(listStr, StrategyListBean[].class));
                return list;
            }
        };
    }
}
