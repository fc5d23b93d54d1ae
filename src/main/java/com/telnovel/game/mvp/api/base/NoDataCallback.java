/*
 * Passes a reply body through unparsed, as the only element of a list, so callers that need no
 * data still get the DataCallback shape. CachedRequest uses it for the activation request.
 */
package com.telnovel.game.mvp.api.base;

import android.text.TextUtils;

import com.telnovel.game.api2.BaseApi;
import com.telnovel.game.mvp.callback.DataCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class NoDataCallback extends BaseCallback {

    protected DataCallback callback;

    public NoDataCallback(DataCallback callback) {
        this.callback = callback;
    }


    /**
     * Checks the call that Retrofit passes in, since none is stored here. A non-2xx reply reports
     * its HTTP status as the error code.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // validity checking
        if (call == null || call.isCanceled()) return;

        if (!response.isSuccess()) {
            callback.onFail(response.code(), "At NoDataCallback#onResponse-> " + errorText(response));
            return;
        }

        /**
         * 构造List,与有data的回调一致
         */
        List list = new ArrayList<String>();

        // An unreadable body leaves this empty, so a read error is reported as onSuccess(null),
        // the same as an empty body.
        String ret = "";
        try {
            ret = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(ret)) {
            callback.onSuccess(null);
        } else {
            list.add(new String(ret));
            callback.onSuccess(list);
        }
    }

    @Override
    public void onCache(long cacheMillis, String response) {

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // validity checking
        if (call == null || call.isCanceled()) {
            return;
        }

        // Transport failures are reported as CODE_1003.
        callback.onFail(BaseApi.CODE_1003, "At NoDataCallback#onFailure-> " + t.toString());
    }
}
