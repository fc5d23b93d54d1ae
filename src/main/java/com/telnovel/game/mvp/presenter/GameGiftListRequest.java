/*
 * Fetches one page of gift entries and decodes the body as an array of NewGameDetailGift.
 * loadGifts builds the getHaoList call for the requested page and runs it through execute with the
 * caller's cache flag. createCallback supplies a DefaultCallback whose parseList returns the
 * decoded list, or null when that list comes back empty.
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

public class GameGiftListRequest extends CachedRequest<NewGameBean.NewGameDetailGift> {

    private NewGameApi api;
    private BaseApi callHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(NewGameApi.class);
        callHelper = ApiClient.getConfig(NewGameApi.class);
    }

    public void loadGifts(DataCallback<NewGameBean.NewGameDetailGift> dataCallback, int currentPage, boolean isCache) {
        // The page comes from the caller; the two trailing 1 arguments are the same for every
        // call.
        Call<ResponseBody> giftsCall = api.getHaoList(currentPage, 1, 1);
        execute(giftsCall, dataCallback, isCache);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call, DataCallback<NewGameBean.NewGameDetailGift> dataCallback) {
        return new DefaultCallback<NewGameBean.NewGameDetailGift>(call, dataCallback, callHelper) {

            @Override
            protected List<NewGameBean.NewGameDetailGift> parseList(String content) {
                // recheck json by gson
                List<NewGameBean.NewGameDetailGift> giftList = null;

                // The whole body, with no wrapping object, is decoded as the JSON array.
                NewGameBean.NewGameDetailGift[] gifts = GsonUtils.fromJson(content, NewGameBean.NewGameDetailGift[].class);
                List<NewGameBean.NewGameDetailGift> list = ListUtils.newList(gifts);
                // A null list or one with items is returned as is; only a list of size 0 becomes
                // null, so the receiver sees null both for no data and for zero gifts.
                if (list == null || list.size() >= 1)
                    giftList = list;

                return giftList;
            }

        };
    }

}
