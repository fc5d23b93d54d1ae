/*
 * Looks up several games by numeric id in one GameApi request and turns the reply into a list of
 * MobileGameBean. loadGamesByIds joins the ids into a comma-separated string and passes the
 * request to execute with the caller's cached flag. createCallback builds the DefaultCallback
 * whose parseList unwraps each array element to the game object nested inside it. The api field
 * must already be set by initialize.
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
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.util.GsonUtils;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MobileGameBatchPresenter extends CachedRequest<MobileGameBean> {
    private GameApi api;
    private BaseApi helper;

    private long[] ids;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        helper = ApiClient.getConfig(GameApi.class);
    }

    public void loadGamesByIds(long[] ids, DataCallback<MobileGameBean> callback, boolean cached) {
        this.ids = ids;
        String idsStr = "";
        // Each id is followed by a comma, and the trailing comma is cut off afterwards; for
        // example, {3, 17} gives "3,17," and then "3,17". An empty array leaves an empty string,
        // which is sent as is.
        for (int i = 0; i < ids.length; i++) {
            idsStr += ids[i] + ",";
        }
        if (!TextUtils.isEmpty(idsStr))
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        execute(api.getGamesByIds(idsStr), callback,cached);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<MobileGameBean> callback) {
        return new DefaultCallback<MobileGameBean>(call, callback, helper) {
            @Override
            protected List<MobileGameBean> parseList(String json) {
                List<MobileGameBean> list = new ArrayList<>();
                // A null or empty body makes parseList return null rather than an empty list.
                if (TextUtils.isEmpty(json)) {
                    return null;
                } else {
                    try {
                        // Each array element is an object that wraps one game under a single key,
                        // such as [{"k1":{...}},{"k2":{...}}]. Only the first name returned by
                        // names() is read, so any further keys in the same element are ignored.
                        JSONArray jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            JSONArray names = jsonObject.names();
                            String gameKey = (String) names.get(0);
                            JSONObject game = jsonObject.getJSONObject(gameKey);
                            // The inner game object is re-serialized and parsed by Gson, so only
                            // its fields reach the bean. The wrapping key is dropped.
                            MobileGameBean bean = GsonUtils.fromJson(game.toString(), MobileGameBean.class);
                            list.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A partial list is not passed on as whole: DefaultCallback reports a parse error.
                        throw new JsonSyntaxException(e);
                    }
                }
                return list;
            }
        };
    }
}
