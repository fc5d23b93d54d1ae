/*
 * Removes one column from a passport's subscriptions by posting the passport and a one-entry
 * column id list to MainApi's unsubscribe call. The body is built exactly as in the subscribe
 * request, and only the API method differs. createCallback returns an ErrnoCallback whose
 * parseList yields null, so no Boolean items come from the body.
 */
package com.telnovel.game.mvp.presenter;

import com.telnovel.game.api.ApiClient;
import com.telnovel.game.api.MainApi;
import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.model.BodyParam;
import com.telnovel.game.mvp.api.base.BaseCallback;
import com.telnovel.game.mvp.api.base.CachedRequest;
import com.telnovel.game.mvp.api.base.ErrnoCallback;
import com.telnovel.game.mvp.callback.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ColumnUnsubscribePresenter extends CachedRequest<Boolean> {
    private MainApi api;
    private BaseApi requestHelper;

    @Override
    protected void initialize() {
        api = ApiClient.createService(MainApi.class);
        requestHelper = ApiClient.getConfig(MainApi.class);
    }

    public void unsubscribeColumn(DataCallback<Boolean> callback, boolean reimportant,String passport,int columnId){

        // The single column id sits in a map inside a list, so the body carries a list even for
        // one column. A caller wanting several columns must call this once per column.
        List columnIdsList = new ArrayList();
        HashMap columnIds = new HashMap();
        columnIds.put("",columnId);
        columnIdsList.add(columnIds);
        BodyParam p = new BodyParam();
        p.addParam("passport",passport);
        p.addParam("columnIds",columnIdsList);
        // The finished body and the reimportant flag go to the inherited execute.
        execute(api.unsubColumnSubscribe(p), callback, reimportant);
    }

    @Override
    protected BaseCallback createCallback(Call<ResponseBody> call,
                                                 DataCallback<Boolean> callback) {
        return new ErrnoCallback<Boolean>(call, callback, requestHelper) {
            @Override
            protected List<Boolean> parseList(String responseStr) {
                // No items are parsed from the response body for an unsubscribe request.
                return null;
            }
        };
    }
}
