/*
 * Fetches the detail for one game code and delivers it as a one-item list of CollectionDetailBean.
 * initialize sets up the GameApi service and its BaseApi config, and loadCollectionDetail passes
 * the built call and the reimportant flag to the inherited execute. The DefaultCallback from
 * createCallback then parses the response body.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CollectionDetailPresenter extends CachedRequest<CollectionDetailBean> {
    GameApi api;
    BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        // The helper comes from the same GameApi config as the service. It is handed to each
        // callback built in createCallback.
        requestHelper = ApiClient.getConfig(GameApi.class);
    }

    public void loadCollectionDetail(DataCallback<CollectionDetailBean> callback, boolean reimportant,int gamecode) {
        // gamecode is passed straight to getCollectionDetail, and the reimportant flag goes
        // unchanged to execute.
        execute(api.getCollectionDetail(gamecode), callback, reimportant);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                                DataCallback<CollectionDetailBean> callback) {
        return new DefaultCallback<CollectionDetailBean>(call, callback, requestHelper) {
            @Override
            protected List<CollectionDetailBean> parseList(String responseStr) {
                // The body is a single JSON object, not an array, so it is parsed once and wrapped
                // in a list to fit the list-returning parseList.
                List<CollectionDetailBean> cList = new ArrayList<CollectionDetailBean>();
                cList.add(fromJson(responseStr, CollectionDetailBean.class));
                return cList;
            }
        };
    }
}
