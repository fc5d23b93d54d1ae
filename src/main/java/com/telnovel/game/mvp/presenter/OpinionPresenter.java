/*
 * Loads the comment list for a praised item and keeps the reply's praise and opinion counts on the
 * presenter. loadOpinions forwards the caller's cache flag to execute. The DefaultCallback from
 * createCallback first stores the two totals through the setters, then parses "opinionList" into
 * OpinionBean items. getPraisingTotal and getOpinionTotal therefore hold the latest values only
 * after a reply has been parsed.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PraiseApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.OpinionBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 评论列表
 */
public class OpinionPresenter extends CachedRequest<OpinionBean> {

    private PraiseApi apiService;
    private BaseApi cacheHandler;
    /**
     * Both totals are zero until a reply is parsed, and each parse overwrites them.
     */
    private int praisingTotal = 0;
    private int opinionTotal = 0;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(PraiseApi.class);
        cacheHandler = ApiClient.getConfig(PraiseApi.class);
    }

    public void loadOpinions(DataCallback<OpinionBean> callback, String praiseId, String praisingSource, String entity, boolean isLoadingCache) {
        execute(apiService.getNewsList(praiseId, praisingSource, entity), callback, isLoadingCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<OpinionBean> callback) {

        return new DefaultCallback<OpinionBean>(call, callback, cacheHandler) {


            @Override
            protected List<OpinionBean> parseList(String json) {
                String result = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // optInt gives 0 for a missing key, so a reply without these fields resets
                    // both totals instead of keeping the previous counts.
                    setPraisingTotal(jsonObject.optInt("praisingTotal"));
                    setOpinionTotal(jsonObject.optInt("opinionTotal"));
                    // optString returns an empty string when "opinionList" is missing. If the JSON
                    // itself is malformed, result stays null.
                    result = jsonObject.optString("opinionList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return ListUtils.newList(GsonUtils.fromJson(result, OpinionBean[].class));
            }
        };
    }

    public int getPraisingTotal() {
        return praisingTotal;
    }

    public void setPraisingTotal(int praisingTotal) {
        this.praisingTotal = praisingTotal;
    }

    public int getOpinionTotal() {
        return opinionTotal;
    }

    public void setOpinionTotal(int opinionTotal) {
        this.opinionTotal = opinionTotal;
    }
}
