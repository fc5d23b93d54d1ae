/*
 * Requests the M3U8 data for one video id through VideoApi and parses the whole reply as a single
 * NewGameVideoM3u8. loadVideo forwards the caller's cache flag. The DefaultCallback from
 * createCallback logs the raw JSON, then hands the parsed object to ListUtils.newList for the
 * DataCallback.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.VideoApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameVideoM3u8;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;
import com.telnovel.game.util.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class NewGameVideoM3u8Presenter extends CachedRequest<NewGameVideoM3u8> {

    private VideoApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(VideoApi.class);
        cacheHandler = ApiClient.getConfig(VideoApi.class);
    }


    public void loadVideo(DataCallback<NewGameVideoM3u8> callback, String id, boolean isLoadCache) {
        execute(apiService.getM3u8(id), callback, isLoadCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameVideoM3u8> callback) {
        return new DefaultCallback<NewGameVideoM3u8>(call, callback, cacheHandler) {
            @Override
            protected List<NewGameVideoM3u8> parseList(String json) {
                LogUtils.trace("");
                LogUtils.error(json);
                // The whole body, not a nested field, is mapped to one NewGameVideoM3u8, so the
                // top level of the reply must match that model.
                return ListUtils.newList(GsonUtils.fromJson(json, NewGameVideoM3u8.class));
            }
        };
    }
}
