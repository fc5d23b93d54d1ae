/*
 * Loads pages of game server entries and decodes them into NewGameServerInfo lists. loadServers
 * passes the page, a size of 20, the value of CalendarUtils.getDayStartSeconds(), 0L and an empty
 * string to getServerList, then runs the call with the caller's cache flag. parseList in the
 * callback reads both the data array and the total count, and stores that total on the first
 * decoded entry so the receiver gets it along with the list.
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

public class ServerListRequest extends CachedRequest<NewGameBean.NewGameServerInfo> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadServers(DataCallback<NewGameBean.NewGameServerInfo> dataCallback, boolean isCache, int pageCount) {
        Call<ResponseBody> serverListCall = api.getServerList(pageCount, 20, CalendarUtils.getDayStartSeconds(), 0L, "");
        execute(serverListCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameServerInfo> dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameServerInfo>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameServerInfo> parseList(String content) {
                String dataStr = "";
                // Stays 0 when the body has no total field.
                int serverTotalCount = 0;
                try {
                    // data is read before total, so a failure on total happens after dataStr has
                    // already been set.
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        dataStr = jsonObject.getString("data");
                    }
                    if (jsonObject.has("total")) {
                        serverTotalCount = jsonObject.getInt("total");
                    }
                } catch (JSONException e) {
                    // Any JSON failure, including a total that is not a number after data was
                    // read, clears dataStr so the method returns null.
                    dataStr = "";
                }

                // recheck json by gson
                List<NewGameBean.NewGameServerInfo> checkedList = null;
                if (!TextUtils.isEmpty(dataStr)) {
                    NewGameBean.NewGameServerInfo[] beans = GsonUtils.fromJson(dataStr, NewGameBean.NewGameServerInfo[].class);
                    checkedList = ListUtils.newList(beans);
                    // An empty list becomes null; otherwise only element 0 gets the total, e.g. a
                    // page of 20 servers with total 57 sets 57 on the first entry and leaves the
                    // other 19 unchanged.
                    if (checkedList == null || checkedList.size() >= 1) {
                        if (checkedList != null)
                            checkedList.get(0).setTotal(serverTotalCount);
                    } else {
                        checkedList = null;
                    }
                }

                return checkedList;
            }

        };
    }

}
