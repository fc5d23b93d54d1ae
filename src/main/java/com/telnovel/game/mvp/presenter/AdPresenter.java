/*
 * Requests ad entries for a position and type and turns the response into a list of ADBean for the
 * caller's DataCallback. initialize builds the AdInfoApi service and a BaseApi helper, loadAds
 * hands the built call and the reimportant flag to the inherited execute, and createCallback
 * supplies a DefaultCallback whose parseList reads the body as a JSON array of ADBean.
 */
package com.telnovel.game.mvp.presenter;

import static com.telnovel.game.util.GsonUtils.fromJson;
import static com.telnovel.game.util.ListUtils.newList;

import com.telnovel.game.api.AdInfoApi;
import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.ADBean;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.DefaultCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AdPresenter extends CachedRequest<ADBean> {
    private AdInfoApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        // The service builds the request, while the helper, taken from MainApi's config, is handed
        // to every callback. Both fields stay null until this method runs.
        api = ApiClient.createService(AdInfoApi.class);
        requestHelper = ApiClient.getConfig(MainApi.class);
    }

    public void loadAds(DataCallback<ADBean> callback, boolean reimportant,String position,String type) {
        execute(api.getAdInfo(position, type), callback, reimportant);
    }
    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                           DataCallback<ADBean> callback) {
        return new DefaultCallback<ADBean>(call, callback, requestHelper) {
            @Override
            protected List<ADBean> parseList(String responseStr) {
                try {
                    // Each element of the JSON array becomes one list entry.
                    return newList(fromJson(responseStr, ADBean[].class));
                }catch (Exception o){
                    return null;
                }

            }
        };
    }
}
