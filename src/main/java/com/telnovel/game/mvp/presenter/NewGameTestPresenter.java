/*
 * Loads pages of NewGameTestInfo entries through NewGameApi. Both loaders call getTestList with
 * the start of the current day from CalendarUtils. The DefaultCallback in createCallback parses
 * the "data" array and stores the reported "total" on the first entry, so the caller can read the
 * overall count from any returned page.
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
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewGameTestPresenter extends CachedRequest<NewGameBean.NewGameTestInfo> {

    private NewGameApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(NewGameApi.class);
        cacheHandler = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadFirstPage(DataCallback<NewGameBean.NewGameTestInfo> callback, boolean isLoadingCache) {
        // The first page uses a size of 10, whereas loadPage uses 20 for any page number it is
        // given.
        execute(apiService.getTestList(1, 10, true, "", CalendarUtils.getDayStartSeconds(), 0), callback, isLoadingCache);
    }

    public void loadPage(DataCallback<NewGameBean.NewGameTestInfo> callback, boolean isLoadingCache, int curpage) {
        execute(apiService.getTestList(curpage, 20, true, "", CalendarUtils.getDayStartSeconds(), 0), callback, isLoadingCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameTestInfo> callback) {
        return new DefaultCallback<NewGameBean.NewGameTestInfo>(call, callback, cacheHandler) {
            @Override
            protected List<NewGameBean.NewGameTestInfo> parseList(String json) {
                List<NewGameBean.NewGameTestInfo> list = null;
                JSONObject jsonObject = null;
                String result = "";
                int total = 0;
                try {
                    jsonObject = new JSONObject(json);
                    // The "data" value is read as text here and then parsed again with Gson below.
                    result = jsonObject.has("data") ? jsonObject.getString("data") : result;
                    total = jsonObject.has("total") ? jsonObject.getInt("total") : total;
                } catch (JSONException e) {
                    // If either read fails, result is cleared. The method then returns null even
                    // when "data" was read before the "total" lookup failed.
                    result = "";
                }
                if (TextUtils.isEmpty(result)) list = null;
                else {
                    list = ListUtils.newList(GsonUtils.fromJson(result, NewGameBean.NewGameTestInfo[].class));
                    // An empty array becomes null. Otherwise the total goes on the first element:
                    // {"data":[a,b,c],"total":57} gives three entries, the first carrying 57.
                    if (list != null && list.size() < 1) list = null;
                    else if (list != null) list.get(0).setTotal(total);
                }
                return list;
            }
        };
    }

}
