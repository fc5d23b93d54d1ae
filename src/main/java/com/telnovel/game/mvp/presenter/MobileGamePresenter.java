/*
 * Fetches game data from GameApi in four ways: by installed package names, by one game id, by
 * page, or by page with an extra scale value. Every reply is parsed as a JSON array of
 * MobileGameBean. Each load method passes its request to the inherited execute, and all of them
 * need the api field set in initialize. createCallback supplies the single DefaultCallback parser
 * shared by all four.
 */
package com.telnovel.game.mvp.presenter;

import android.content.pm.PackageInfo;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.GameApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.model.MobileGameBean;
import com.telnovel.game.util.GsonUtils;
import com.telnovel.game.util.ListUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MobileGamePresenter extends CachedRequest<MobileGameBean> {
    private GameApi api;
    private BaseApi helper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(GameApi.class);
        helper = ApiClient.getConfig(GameApi.class);
    }

    /**
     * 通过包名获取游戏信息
     *
     * @param pkns 包名
     */
    public void loadGamesByPackages(int count, List<PackageInfo> pkns, DataCallback callback) {
        // Every package name is followed by a comma, including the last; for example, packages a
        // and b give "a,b,". The count argument is passed through unchanged.
        StringBuffer sb = new StringBuffer();
        for (PackageInfo pk : pkns) {
            sb.append(pk.packageName).append(",");
        }
        execute(api.getGamesByPackages(count, sb.toString()), callback,false);
    }

    /**
     * 根据游戏id获取游戏信息
     */
    public void loadGame(int gameId, DataCallback<MobileGameBean> callback) {
        // A single game id still yields a list, because the body is parsed as an array.
        execute(api.getGame(gameId), callback,false);
    }

    /**
     * 根据pageIndex获取游戏信息，每页20条
     */
    public void loadGamesPage(int pageIndex, DataCallback<MobileGameBean> callback,boolean cached) {
        // The page size is fixed at 20.
        execute(api.getGames(pageIndex,20), callback,cached);
    }

    public void loadGamesPageSized(int pageIndex, int scale, DataCallback<MobileGameBean> callback,boolean cached) {
        // The page size stays at 20, and scale is passed as the third argument of getGamesPaged.
        execute(api.getGamesPaged(pageIndex,20, scale), callback,cached);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<MobileGameBean> callback) {
        return new DefaultCallback<MobileGameBean>(call, callback, helper) {
            @Override
            protected List<MobileGameBean> parseList(String json) {
                return ListUtils.newList(GsonUtils.fromJson(json, MobileGameBean[].class));
            }
        };
    }

}
