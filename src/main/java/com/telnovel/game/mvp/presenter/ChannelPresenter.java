/*
 * Loads one page of column entries for a given column id from the main API and parses them out of
 * the reply's "column" array. loadChannels builds the page body and passes the call to the base
 * class's execute with the caller's cache flag. createCallback supplies the parser that unwraps
 * the array before Gson converts it.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.model.ChannelBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 栏目
 */
public class ChannelPresenter extends CachedRequest<ChannelBean> {

    private MainApi service;
    private BaseApi responseHandler;

    @Override
    protected void initialize() {
        service = ApiClient.createService(MainApi.class);
        responseHandler = ApiClient.getConfig(MainApi.class);
    }

    public void loadChannels(int page, int pagesize,DataCallback<ChannelBean> callback,boolean useCache,int columnId) {
        BodyParam param = new BodyParam();
        // ccts is always sent as 0, page and page size come from the caller, and the column id
        // goes to the service method apart from the body.
        param.addParam("ccts",0);
        param.addParam("curPage",page);
        param.addParam("pageSize",pagesize);
        execute(service.updateColumn(param,columnId),callback,useCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<ChannelBean> callback) {
        return new DefaultCallback<ChannelBean>(call,callback,responseHandler){
            @Override
            protected List<ChannelBean> parseList(String jsonData) {
                String result = "";
                try {
                    JSONObject root = new JSONObject(jsonData);
                    // optJSONArray yields null when "column" is missing or not an array, so
                    // toString then throws; the catch below swallows it and result stays empty.
                    result = root.optJSONArray("column").toString();
                } catch (Exception e) {

                }
                return ListUtils.newList(GsonUtils.fromJson(result, ChannelBean[].class));
            }
        };
    }

}
