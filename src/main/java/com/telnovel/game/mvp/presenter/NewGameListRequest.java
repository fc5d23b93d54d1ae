/*
 * Loads pages of newly listed games and keeps only the entries that carry demos. loadNewGames
 * requests 20 items for the given page through getDemoList and runs the call with the caller's
 * cache flag. createCallback's parseList extracts the data field, decodes it as a NewGameDetail
 * array, then copies into a fresh list each entry whose getDemoList() is not empty.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewGameListRequest extends CachedRequest<NewGameBean.NewGameDetail> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadNewGames(DataCallback<NewGameBean.NewGameDetail> dataCallback, boolean isCache, int currentPage) {
        // Page size is fixed at 20; currentPage comes from the caller.
        Call<ResponseBody> responseBodyCall = api.getDemoList(currentPage, 20);
        execute(responseBodyCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameDetail> dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameDetail>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameDetail> parseList(String content) {
                String dataStr = "";
                // A missing data field or a non-object body leaves dataStr empty, and the
                // swallowed JSONException hides the parse failure.
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                } catch (JSONException ignored) {
                }

                // recheck json by gson
                List<NewGameBean.NewGameDetail> checkedList = null;
                // An empty data string skips decoding entirely, and the method returns null.
                if (!TextUtils.isEmpty(dataStr)) {
                    checkedList = new ArrayList<NewGameBean.NewGameDetail>();
                    NewGameBean.NewGameDetail[] newGames = GsonUtils.fromJson(dataStr, NewGameBean.NewGameDetail[].class);
                    List<NewGameBean.NewGameDetail> list = ListUtils.newList(newGames);
                    // An empty decoded list yields null; a non-empty one is filtered below.
                    if (list == null || list.size() >= 1) {
                        for (NewGameBean.NewGameDetail bean : list) {
                            // getDemoList() must not return null for any decoded entry, since
                            // size() is called on it directly. Entries with no demos are dropped,
                            // e.g. three games with 2, 0 and 1 demos leave two entries; if every
                            // entry is dropped the result is an empty list, not null.
                            if (bean.getDemoList().size() > 0)
                                checkedList.add(bean);
                        }
                    } else {
                        checkedList = null;
                    }
                }

                return checkedList;
            }
        };
    }

}
