/*
 * Looks up game logos for the given game codes and decodes the whole response body as a LogoBean
 * array. loadLogo passes gameCodes through to getLogosByGameCodes and runs the call with caching
 * off. createCallback supplies the DefaultCallback that does the decoding.
 */
package com.telnovel.game.mvp.presenter;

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

import retrofit2.Call;

public class LogoRequest extends CachedRequest<NewGameBean.LogoBean> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadLogo(String gameCodes, DataCallback<NewGameBean.LogoBean> dataCallback) {
        // gameCodes goes to the API as one string; this method does no joining or checking of it.
        Call<ResponseBody> logoCall = api.getLogosByGameCodes(gameCodes);
        // The cache flag is fixed to false for every logo request.
        execute(logoCall, dataCallback, false);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.LogoBean> dataCallback) {
        return new DefaultCallback<NewGameBean.LogoBean>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.LogoBean> parseList(String content) {
                // No data-field unwrapping and no empty-list check: the result is returned exactly
                // as ListUtils.newList builds it.
                List<NewGameBean.LogoBean> list = ListUtils.newList(GsonUtils.fromJson(content, NewGameBean.LogoBean[].class));
                return list;
            }
        };
    }

}
