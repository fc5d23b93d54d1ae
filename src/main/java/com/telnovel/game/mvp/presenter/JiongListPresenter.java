/*
 * Loads one page of photo list items for a category id from PhotoApi, paging by cursor, and parses
 * the reply as a JSON array of JiongListBean. loadList needs the api field set in initialize.
 * createCallback builds the DefaultCallback that turns the array into a list.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.PhotoApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.JiongListBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class JiongListPresenter extends CachedRequest<JiongListBean> {
    private PhotoApi api;
    private BaseApi helper;


    @Override
    protected void initialize() {
        api = ApiClient.createService(PhotoApi.class);
        helper = ApiClient.getConfig(PhotoApi.class);
    }

    public void loadList(DataCallback<JiongListBean> callback, long cid, long cursor, int page, boolean useNet) {
        // Page 1 always starts from cursor 0, whatever cursor the caller passes, so a first-page
        // load restarts the list. Later pages send the caller's cursor as given; for example, page
        // 3 with cursor 1234 requests from 1234.
        if (page==1) cursor = 0;
        execute(api.getPhotosList(cid, cursor, "ANDROID"), callback,useNet);
    }


    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<JiongListBean> callback) {
        return new DefaultCallback<JiongListBean>(call, callback, helper) {
            @Override
            protected List<JiongListBean> parseList(String json) {
                // The body must be a top-level JSON array of list items.
                return ListUtils.newList(GsonUtils.fromJson(json, JiongListBean[].class));
            }
        };
    }
}
