/*
 * Loads the detail entries for one photo id from PhotoApi and parses the reply as a JSON array of
 * JiongDetailBean. loadDetail uses the api field set in initialize, so initialize must come first.
 * createCallback provides the DefaultCallback that parses the response body.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PhotoApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongDetailBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class JiongDetailPresenter extends CachedRequest<JiongDetailBean> {
    private PhotoApi api;
    private BaseApi helper;


    @Override
    protected void initialize() {
        api = ApiClient.createService(PhotoApi.class);
        helper = ApiClient.getConfig(PhotoApi.class);
    }

    public void loadDetail(DataCallback<JiongDetailBean> callback, int photoId, boolean useNet) {
        // Only photoId and useNet vary between calls. The platform argument is always "ANDROID".
        execute(api.getPhotosDetail(photoId, "ANDROID"), callback,useNet);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<JiongDetailBean> callback) {
        return new DefaultCallback<JiongDetailBean>(call, callback, helper) {
            @Override
            protected List<JiongDetailBean> parseList(String json) {
                // A single photo id still produces a list, because the body is read as an array of
                // detail beans.
                return ListUtils.newList(GsonUtils.fromJson(json, JiongDetailBean[].class));
            }
        };
    }
}
