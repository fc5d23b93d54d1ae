/*
 * Loads lists of NewGameVideo items in three shapes: a plain paged list, a paged list with a
 * filter value, and a two-item first page for a filter. Each loader passes the caller's cache flag
 * to execute. The DefaultCallback from createCallback extracts the "data" array for the
 * DataCallback.
 */
package com.telnovel.game.mvp.presenter;

import android.text.TextUtils;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.NewGameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.NewGameBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewGameVideoPresenter extends CachedRequest<NewGameBean.NewGameVideo> {

    private NewGameApi apiService;
    private BaseApi cacheHandler;

    @Override
    protected void initialize() {
        apiService = ApiClient.createService(NewGameApi.class);
        cacheHandler = ApiClient.getConfig(NewGameApi.class);
    }


    public void loadVideos(DataCallback<NewGameBean.NewGameVideo> callback, boolean isLoadCache, int page) {
        int size = 20;
        // Uses getVideoList, which takes no filter, with 20 items per page.
        execute(apiService.getVideoList(page, size), callback, isLoadCache);
    }

    public void loadVideosBySort(DataCallback<NewGameBean.NewGameVideo> callback, boolean isLoadCache, int page, int filter) {
        int size = 20;
        // Same page size as loadVideos, but sent through getGameVideo with the filter forwarded.
        execute(apiService.getGameVideo(page, size, filter), callback, isLoadCache);
    }

    public void loadVideoPage(DataCallback<NewGameBean.NewGameVideo> callback, int filter, boolean isLoadCache) {
        int page = 1;
        int size = 2;
        // Always fetches page 1 with only 2 items, whatever filter is given.
        execute(apiService.getGameVideo(page, size, filter), callback, isLoadCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameVideo> callback) {
        return new DefaultCallback<NewGameBean.NewGameVideo>(call, callback, cacheHandler) {
            @Override
            protected List<NewGameBean.NewGameVideo> parseList(String json) {
                JSONObject jsonObject = null;
                String result = "";
                try {
                    jsonObject = new JSONObject(json);
                    result = jsonObject.has("data") ? jsonObject.getString("data") : result;
                } catch (JSONException e) {

                }
                // A missing "data" key or malformed JSON leaves result empty, and the method
                // returns null. Otherwise Gson maps the text to an array, and that array is passed
                // to ListUtils.newList.
                if (TextUtils.isEmpty(result)) return null;
                else {
                    return ListUtils.newList(GsonUtils.fromJson(result, NewGameBean.NewGameVideo[].class));
                }
            }
        };
    }
}
