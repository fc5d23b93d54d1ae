/*
 * Gets gift counts for several game keys in one GameApi request and parses the reply, an object
 * with one entry per game, into a list of MobileGiftCountBean. loadGiftCounts joins the keys and
 * calls execute. createCallback supplies the DefaultCallback that walks the object's keys. The
 * class extends the raw CachedRequest, and the api field must be set by initialize first.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGiftCountBean;
import com.telnovel.game.util.GsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MobileGiftCountPresenter extends CachedRequest {
    private GameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        helper = ApiClient.getConfig(GameApi.class);
    }

    /**
     * 批量获取礼包数量
     */
    public void loadGiftCounts(DataCallback<MobileGiftCountBean> callback, List<String> gameKeys) {
        StringBuilder sb = new StringBuilder();
        for (String key : gameKeys) {
            sb.append(key).append(',');
        }
        // Removes the trailing comma; for example, ["a","b"] gives "a,b". An empty key list gives
        // "".
        String keys = sb.length() == 0 ? "" : sb.toString().substring(0, sb.length() - 1);
        // The second argument is always 1, and execute's third argument is always false.
        execute(api.getGiftCounts(keys, 1), callback,false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<MobileGiftCountBean>(call, callback, helper) {
            @Override
            protected List<MobileGiftCountBean> parseList(String json) {
                ArrayList<MobileGiftCountBean> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The order of the beans follows the iteration of keys(), and the keys
                    // themselves are not stored in the beans list.
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        MobileGiftCountBean bean = GsonUtils.fromJson(jsonObject.getJSONObject(key).toString(), MobileGiftCountBean.class);
                        list.add(bean);
                    }
                } catch (JSONException e) {
                    // A JSONException ends parsing, and the beans added so far are returned. The
                    // result may be an empty list but is never null.
                    e.printStackTrace();
                }
                return list;
            }
        };
    }
}
