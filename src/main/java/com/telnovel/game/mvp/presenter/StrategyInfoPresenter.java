/*
 * Loads one strategy article by id and returns it as a single-element list, with its focus images
 * attached when the response has them. loadStrategy builds the call and passes it to the inherited
 * execute. The parser in createCallback reads the "strategy" object and the optional "focusImages"
 * array from the same top-level JSON object.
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
import com.telnovel.game.mvp.model.StrategyFocusImg;
import com.telnovel.game.mvp.model.StrategyInfo;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class StrategyInfoPresenter extends CachedRequest<StrategyInfo> {

    private MainApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        callHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadStrategy(int id, DataCallback<StrategyInfo> callback, boolean isRefresh) {

        // The id selects the article; the second argument is always 0.
        Call<ResponseBody> call = api.getShouyouStrategy(id, 0);
        execute(call, callback, isRefresh);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<StrategyInfo> callback) {

        return new DefaultCallback<StrategyInfo>(call, callback, callHelper) {
            @Override
            protected List<StrategyInfo> parseList(String json) {
                // The list holds at most one StrategyInfo, which fits the list-based
                // DefaultCallback contract; null signals that there is no strategy or that the
                // body could not be read.
                List<StrategyInfo> list = new ArrayList<>();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);

                    // optString returns an empty string for a missing key, so a response without
                    // "strategy" returns null instead of throwing.
                    String info = jsonObject.optString("strategy");
                    if (TextUtils.isEmpty(info)) {
                        return null;
                    }
                    StrategyInfo strategyInfo = GsonUtils.fromJson(info, StrategyInfo.class);
                    // Focus images are optional. Without them the strategy is still returned, just
                    // with no image list set.
                    String focusImagesStr = jsonObject.optString("focusImages");
                    if (!TextUtils.isEmpty(focusImagesStr)) {
                        strategyInfo.setFocusImages(ListUtils.newList(GsonUtils.fromJson(focusImagesStr, StrategyFocusImg[].class)));
                    }
                    list.add(strategyInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Invalid JSON yields null, the same outcome as a missing strategy.
                    list = null;
                }

                return list;
            }
        };
    }
}
