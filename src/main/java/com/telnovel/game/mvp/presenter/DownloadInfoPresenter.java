/*
 * Fetches download information for one or more game codes and parses the response as an array of
 * CollectionDetailBean.DownloadInfoByGamecodesBean. loadDownloadInfo builds the call from the
 * gamecodes string and always passes false as the reimportant flag to execute. createCallback
 * supplies the DefaultCallback that does the parsing.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.CollectionDetailBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DownloadInfoPresenter extends CachedRequest<CollectionDetailBean.DownloadInfoByGamecodesBean> {
    private GameApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        requestHelper = ApiClient.getConfig(GameApi.class);
    }

    /**
     * gamecodes is one string handed unchanged to the API, so any joining of several codes into it
     * is left to the caller. The caller cannot choose the reimportant flag here.
     */
    public void loadDownloadInfo(String gamecodes, DataCallback<CollectionDetailBean.DownloadInfoByGamecodesBean> callback) {
        execute(api.getDownloadInfoByGamecodes(gamecodes), callback, false);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                                                            DataCallback<CollectionDetailBean.DownloadInfoByGamecodesBean> callback) {
        return new DefaultCallback<CollectionDetailBean.DownloadInfoByGamecodesBean>(call, callback, requestHelper) {
            @Override
            protected List<CollectionDetailBean.DownloadInfoByGamecodesBean> parseList(String response) {
                // toString on a String returns that same string, so the body reaches fromJson as
                // received. Each element of the JSON array becomes one list entry.
                return newList(fromJson(response.toString(), CollectionDetailBean.DownloadInfoByGamecodesBean[].class));
            }
        };
    }
}
