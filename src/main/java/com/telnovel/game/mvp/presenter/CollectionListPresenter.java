/*
 * Loads the collection list from GameApi, either as one fixed request or page by page, and parses
 * each response into a single CollectionlistBean. Both load methods share one path: execute
 * receives the call, and the DefaultCallback from createCallback wraps the parsed object in a
 * one-item list.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.CollectionlistBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CollectionListPresenter extends CachedRequest<CollectionlistBean> {
    GameApi api;
    BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        requestHelper = ApiClient.getConfig(GameApi.class);
    }

    /**
     * Always calls getCollectionList with the fixed arguments 1, 10 and 1, so repeated calls
     * request the same slice.
     */
    public void loadCollectionList(DataCallback<CollectionlistBean> callback,
                                   boolean reimportant) {
        execute(api.getCollectionList(1,10,1), callback, reimportant);
    }

    /**
     * Differs from loadCollectionList only in its arguments: curPage, then 20 and 0. For curPage 3
     * the call is getCollectionList(3, 20, 0).
     */
    public void loadCollectionListPage(int curPage, DataCallback<CollectionlistBean> callback, boolean reimportant) {
        execute(api.getCollectionList(curPage,20,0), callback, reimportant);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                                DataCallback<CollectionlistBean> callback) {
        return new DefaultCallback<CollectionlistBean>(call, callback, requestHelper) {
            @Override
            protected List<CollectionlistBean> parseList(String responseStr) {
                // The whole response maps to one bean, which is returned as a single-element list
                // whatever page was requested.
                List<CollectionlistBean> cList = new ArrayList<CollectionlistBean>();
                cList.add(fromJson(responseStr, CollectionlistBean.class));
                return cList;
            }
        };
    }
}
