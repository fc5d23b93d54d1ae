/*
 * Loads pages of the game ranking and decodes them into NewGameRankBean lists. loadRanks takes the
 * rank type, features and types from the GameRankOption parameters and passes them, with the page
 * and a fixed size of 20, to findTopPaged, then runs the call with the caller's cache flag.
 * parseList in the callback from createCallback reads the items field, not data as the other list
 * requests do, and maps a missing or empty result to null.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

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

public class RankListRequest extends CachedRequest<NewGameBean.NewGameRankBean> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadRanks(DataCallback<NewGameBean.NewGameRankBean> dataCallback, boolean isCache, int pageCount, NewGameBean.GameRankOption gameRankOption) {
        // Each ternary yields the getter's value either way, so null stays null; gameRankOption
        // and its getParam() must not be null, as both are dereferenced.
        String rank = gameRankOption.getParam().getRankType() != null ? gameRankOption.getParam().getRankType() : null;
        String feature = gameRankOption.getParam().getFeatures() != null ? gameRankOption.getParam().getFeatures() : null;
        String pay = gameRankOption.getParam().getTypes() != null ? gameRankOption.getParam().getTypes() : null;
        // rank, feature and pay may each be null and are passed on as such.
        Call<ResponseBody> rankListCall = api.findTopPaged(pageCount, 20, rank, feature, pay);
        execute(rankListCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameRankBean> dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameRankBean>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameRankBean> parseList(String content) {
                String dataStr = "";
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The ranking list sits under items; a body that puts it under data gives an
                    // empty string and a null result.
                    if (jsonObject.has("items")) {
                        dataStr = jsonObject.getString("items");
                    }
                } catch (JSONException ignored) {
                }
                List<NewGameBean.NewGameRankBean> checkList = null;
                if (!TextUtils.isEmpty(dataStr)) {
                    NewGameBean.NewGameRankBean[] newsBeen = GsonUtils.fromJson(dataStr, NewGameBean.NewGameRankBean[].class);
                    checkList = ListUtils.newList(newsBeen);
                    // An empty decoded list becomes null, matching the missing-field case.
                    if (checkList.size() < 1) {
                        checkList = null;
                    }
                }
                return checkList;
            }

        };
    }
}
