/*
 * Fetches the app's version record from the main API, sending the installed version code and
 * channel id as body parameters. initialize sets the service and response handler, loadVersion
 * hands its call to the base class's execute with caching off, and createCallback supplies a
 * callback whose parser reads the reply as a JSON array of version beans.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.app.MainApplication;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.ApkVersionBean;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.ScreenUtils;

import java.util.List;

import retrofit2.Call;

/**
 * Apk版本信息
 */
public class ApkVersionPresenter extends CachedRequest {

    private MainApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        // Both fields must be set before loadVersion, which reads service, and before
        // createCallback, which passes responseHandler to the callback.
        service = ApiClient.createService(MainApi.class);
        responseHandler = ApiClient.getConfig(MainApi.class);
    }

    public void loadVersion(DataCallback<ApkVersionBean> callback) {
        BodyParam param = new BodyParam();
        // Concatenating with an empty string sends each value as text, so a version code of 15
        // goes out as "15".
        param.addParam("ver", "" + ScreenUtils.getVersionCode(MainApplication.getInstance()));
        param.addParam("channel", "" + ScreenUtils.getChannelId(MainApplication.getInstance()));
        execute(service.getAppVersion(param), callback, false);
    }

    @Override
    protected BaseCallback createCallback(Call call, DataCallback callback) {
        return new DefaultCallback<ApkVersionBean>(call, callback, responseHandler) {
            @Override
            protected List<ApkVersionBean> parseList(String jsonData) {
                return ListUtils.newList(GsonUtils.fromJson(jsonData, ApkVersionBean[].class));
            }
        };
    }
}
