/*
 * Fetches news for one game, either a 20-item page or the latest five, and decodes the data field
 * of the response into NewGameNewsBean lists. Both load methods call getGameNews with the game
 * code first and differ only in page and size, and the response goes through the DefaultCallback
 * from createCallback. Its parseList returns null when the data field is missing, empty or
 * unreadable, and when the decoded list is empty.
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

public class NewsListRequest extends CachedRequest<NewGameBean.NewGameNewsBean> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadNewsPage(DataCallback<NewGameBean.NewGameNewsBean> dataCallback, boolean isCache, int pageCount, int gameCode) {
        // The argument order is game code, then page, then the page size of 20.
        Call<ResponseBody> responseBodyCall = api.getGameNews(gameCode, pageCount, 20);
        execute(responseBodyCall, dataCallback, isCache);
    }

    public void loadLatestNews(DataCallback<NewGameBean.NewGameNewsBean> dataCallback, int gameCode, boolean isCache) {
        // Always page 1 with 5 items, regardless of any paging state.
        Call<ResponseBody> responseBodyCall = api.getGameNews(gameCode, 1, 5);
        execute(responseBodyCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameNewsBean> dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameNewsBean>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameNewsBean> parseList(String content) {
                String dataStr = "";
                // A missing data field or a body that is not a JSON object leaves dataStr empty;
                // the exception is swallowed.
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                } catch (JSONException ignored) {
                }
                List<NewGameBean.NewGameNewsBean> checkList = null;
                if (!TextUtils.isEmpty(dataStr)) {
                    NewGameBean.NewGameNewsBean[] newsBeen = GsonUtils.fromJson(dataStr, NewGameBean.NewGameNewsBean[].class);
                    checkList = ListUtils.newList(newsBeen);
                    // An empty list is mapped to null, so the receiver gets the same value for no
                    // data and for zero news; this check expects ListUtils.newList to return a
                    // list rather than null.
                    if (checkList.size() < 1) {
                        checkList = null;
                    }
                }
                return checkList;
            }

        };
    }
}
