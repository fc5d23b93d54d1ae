/*
 * Loads the current user's info from GameApi and delivers it as a list with at most one
 * UserInfoBean. loadUserInfo always runs with isRefresh false, and the parser in createCallback
 * lets UserInfoBean.parse read the top-level JSON object.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class UserInfoPresenter extends CachedRequest {

    private GameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        callHelper = ApiClient.getConfig(GameApi.class);
    }

    public void loadUserInfo(DataCallback<UserInfoBean> callback) {
        Call<ResponseBody> call = api.getUserInfo();
        execute(call, callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<UserInfoBean>(call, callback, callHelper) {
            @Override
            protected List<UserInfoBean> parseList(String json) {

                // The list is returned even if a JSONException is thrown, so failure yields an
                // empty list rather than the null that several sibling parsers return.
                List<UserInfoBean> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    UserInfoBean userInfo = new UserInfoBean();
                    // UserInfoBean reads its own fields from the whole response object; no sub-key
                    // is unwrapped here.
                    userInfo.parse(jsonObject);
                    list.add(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return list;
            }
        };
    }
}
