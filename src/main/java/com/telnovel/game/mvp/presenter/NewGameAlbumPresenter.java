/*
 * Loads album lists from NewGameApi through getAlbumList(page, size, type) in three preset shapes.
 * Replies are parsed whether the array is wrapped under "data" or is the whole body. Each load
 * method needs the api field set in initialize. createCallback gives every request the same
 * DefaultCallback parser.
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

public class NewGameAlbumPresenter extends CachedRequest<NewGameBean.NewGameAlbum> {
    private NewGameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        helper = ApiClient.getConfig(NewGameApi.class);
    }

    /**
     * 专题分页，每页20条
     * @param type 专题类型
     */
    public void loadAlbumPage(DataCallback<NewGameBean.NewGameAlbum> callback, boolean useNet, int pageIndex, int type) {
        // Pages hold 20 albums, and pageIndex and type are passed through unchanged.
        execute(api.getAlbumList(pageIndex,20, type), callback,useNet);
    }

    /**
     * 按类型获取2个专题
     * @param albumType 专题类型
     */
    public void loadAlbums(DataCallback<NewGameBean.NewGameAlbum> callback, int albumType, boolean useNet) {
        // This always fetches the first page with a size of 2 for the given type.
        execute(api.getAlbumList(1,2, albumType), callback,useNet);
    }

    /**
     * 获取12个类型为0的专题
     */
    public void loadLatestAlbums(DataCallback<NewGameBean.NewGameAlbum> callback,boolean cached) {
        // This always fetches the first page of 12 albums of type 0.
        execute(api.getAlbumList(1, 12, 0), callback,cached);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameAlbum> callback) {
        return new DefaultCallback<NewGameBean.NewGameAlbum>(call, callback, helper) {
            @Override
            protected List<NewGameBean.NewGameAlbum> parseList(String json) {
                // jsonInfo stays empty unless the body is an object with a "data" entry. For
                // {"data":[...]} the inner array is parsed. For a bare [...] the JSONObject
                // constructor throws, the exception is swallowed, and the whole body is parsed
                // instead.
                String jsonInfo = "";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("data")) {
                        jsonInfo = jsonObject.getString("data");
                    }
                } catch (JSONException e) {
                }
                // An empty "data" string also falls back to parsing the whole body as the album
                // array.
                return ListUtils.newList(GsonUtils.fromJson(TextUtils.isEmpty(jsonInfo) ? json : jsonInfo, NewGameBean.NewGameAlbum[].class));
            }
        };
    }
}
