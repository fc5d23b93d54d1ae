/*
 * Requests local push warnings from PushApi by posting a newly built BodyParam, then reads the
 * "content" array of the reply object into a list of PushWarnBean. loadPushWarnings needs the api
 * field set in initialize. createCallback provides the DefaultCallback whose parseList does this
 * unwrapping.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PushApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.PushWarnBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class PushWarnPresenter extends CachedRequest<PushWarnBean> {
    private PushApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(PushApi.class);
        helper = ApiClient.getConfig(PushApi.class);
    }

    public void loadPushWarnings(DataCallback<PushWarnBean> callback) {
        BodyParam data = new BodyParam();
        // Each call posts a freshly constructed BodyParam. The third argument to execute is always
        // false here.
        execute(api.localPush(new BodyParam()), callback,false);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<PushWarnBean> callback) {
        return new DefaultCallback<PushWarnBean>(call, callback, helper) {
            @Override
            protected List<PushWarnBean> parseList(String json) {
                JSONObject jsonObject = null;

                List<PushWarnBean> pushWarnBeanList = null;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject != null) {
                        // optJSONArray returns null when "content" is missing or is not an array.
                        // jsonArray.toString() then throws, and the catch below absorbs the
                        // exception.
                        JSONArray jsonArray = jsonObject.optJSONArray("content");
                        pushWarnBeanList = ListUtils.newList(GsonUtils.fromJson(jsonArray.toString(), PushWarnBean[].class));
                    }
                } catch (Exception e) {

                }
                // Any exception, including a body that is not a JSON object, leaves
                // pushWarnBeanList null, so parseList returns null rather than an empty list.
                return pushWarnBeanList;
            }
        };
    }
}
