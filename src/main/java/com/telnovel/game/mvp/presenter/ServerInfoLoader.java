/*
 * Loads pages of ShouyouServerInfo entries through GameApi.getServerInfo. One loader filters from
 * the start of today; the other asks for descending order up to the current time. Both pass their
 * call to the inherited execute. The DefaultCallback from createCallback reads "dataSet" and "cnt"
 * from a wrapping object. It decodes the dataSet text into beans and stores cnt on the first bean.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ShouyouListBean;
import com.telnovel.game.util.CalendarUtils;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ServerInfoLoader extends CachedRequest<ShouyouListBean.ShouyouServerInfo> {

    /**
     * Both are set in initialize; cache is the third argument of each DefaultCallback.
     */
    private GameApi api;
    private BaseApi cache;


    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        cache = ApiClient.getConfig(GameApi.class);
    }

    public void loadServerInfo(DataCallback<ShouyouListBean.ShouyouServerInfo> callback, boolean useCache, int page) {
        // Uses an empty sort string, the start-of-day time in seconds from CalendarUtils, and 0;
        // the page size is fixed at 20.
        Call<ResponseBody> call = api.getServerInfo(page, 20, "", CalendarUtils.getDayStartSeconds(), 0);
        execute(call, callback, useCache);
    }

    public void loadServerInfoSorted(DataCallback<ShouyouListBean.ShouyouServerInfo> callback, boolean useCache, int page) {
        // The current time is converted from milliseconds to whole seconds by integer division, so
        // 5999 ms becomes 5.
        Call<ResponseBody> call = api.getServerInfo(page, 20, "desc", 1L, System.currentTimeMillis() / 1000L, 0);
        execute(call, callback, useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ShouyouListBean.ShouyouServerInfo> callback) {
        return new DefaultCallback<ShouyouListBean.ShouyouServerInfo>(call, callback, cache) {
            @Override
            protected List<ShouyouListBean.ShouyouServerInfo> parseList(String response) {
                // Defaults cover a body that fails to parse: dataSet stays empty, which yields
                // null below.
                String dataSet = "";
                String cnt = "0";
                try {
                    JSONObject jobj = new JSONObject(response);
                    // getString returns the value as text, so a nested array arrives as JSON text
                    // for Gson to decode below.
                    dataSet = jobj.has("dataSet") ? jobj.getString("dataSet") : "";
                    // A missing "cnt" becomes "", but a JSONException before this line leaves the
                    // default "0".
                    cnt = jobj.has("cnt") ? jobj.getString("cnt") : "";
                } catch (JSONException e) {
                    // Any JSON error empties dataSet, so the list becomes null even if cnt was
                    // already read.
                    dataSet = "";
                }
                // An empty dataSet skips Gson and gives null; otherwise the text must be a JSON
                // array of ShouyouServerInfo.
                List<ShouyouListBean.ShouyouServerInfo> list = TextUtils.isEmpty(dataSet) ? null : ListUtils.newList(GsonUtils.fromJson(dataSet, ShouyouListBean.ShouyouServerInfo[].class));
                // setCnt runs only when at least one bean was decoded; a null or empty list is
                // returned as is.
                if (null != list && !list.isEmpty()) {
                    // The total count is carried on the first item
                    list.get(0).setCnt(cnt);
                }
                return list;
            }
        };
    }

}
